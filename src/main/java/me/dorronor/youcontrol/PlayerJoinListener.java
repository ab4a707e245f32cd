/*
 * Kicks a joining player whose name DataHandler reports as banned, so a ban set from the popup
 * keeps that player out on every later join.
 */
package me.dorronor.youcontrol;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class PlayerJoinListener extends PlayerListener {
    public void onPlayerJoin(PlayerJoinEvent event)    {
        	Player thePlayer = event.getPlayer();
        	String thePlayerString = thePlayer.getName();
                if(DataHandler.isBannedPlayer(thePlayerString)) {
                    event.getPlayer().kickPlayer("You are banned from this server.");
                }
    }

    
}
