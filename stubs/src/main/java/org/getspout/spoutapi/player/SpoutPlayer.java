// Stand-in for the Spout API's player: a player with a main screen for popups.
package org.getspout.spoutapi.player;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.InGameHUD;

public class SpoutPlayer extends Player {

    private final InGameHUD mainScreen = new InGameHUD();

    public SpoutPlayer(Server server, String name) {
        super(server, name);
    }

    public InGameHUD getMainScreen() {
        return mainScreen;
    }
}
