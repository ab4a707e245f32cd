// Stand-in for the Bukkit API's server: its players, its one world and its plugins.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World("world");
    private final List<Player> players = new ArrayList<Player>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Fixed at 20 in this stub, unlike Bukkit, which reads the limit from the server's settings.
     */
    public int getMaxPlayers() {
        return 20;
    }

    public Player[] getOnlinePlayers() {
        List<Player> online = new ArrayList<Player>();
        for (Player player : players) {
            if (player.isOnline()) {
                online.add(player);
            }
        }
        return online.toArray(new Player[0]);
    }

    public Player getPlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            // Only a whole name matches here; Bukkit's getPlayer also accepts the start of one.
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        Logger.getLogger("Minecraft").info(message);
    }

    /** Host side: a player joins, and the join event is fired. */
    public SpoutPlayer join(String name, boolean op) {
        SpoutPlayer player = new SpoutPlayer(this, name);
        player.setOp(op);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }
}
