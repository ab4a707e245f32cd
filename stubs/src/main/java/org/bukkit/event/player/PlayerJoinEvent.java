// Stand-in for the Bukkit API's event of a player joining.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {

    private final Player player;

    public PlayerJoinEvent(Player player) {
        super(Type.PLAYER_JOIN);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
