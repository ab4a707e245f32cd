// Stand-in for the Bukkit API's player: the messages it receives are kept and printed as its chat.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Server;

public class Player extends LivingEntity {

    private final Server server;
    private final List<String> messages = new ArrayList<String>();
    private boolean online = true;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(Server server, String name) {
        super(server.getWorld(), name);
        this.server = server;
    }

    public String getDisplayName() {
        return getName();
    }

    public Server getServer() {
        return server;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + getName() + "'s chat] " + message);
    }

    /** Host side: every message the player has received. */
    public List<String> getMessages() {
        return messages;
    }

    public void kickPlayer(String reason) {
        online = false;
        remove();
        Logger.getLogger("Minecraft").info(getName() + " was kicked: " + reason);
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /** No plugin here declares its permissions; the server gives undeclared ones to ops only. */
    public boolean hasPermission(String permission) {
        return op;
    }
}
