// Stand-in for the Spout API's event of a player clicking a button.
package org.getspout.spoutapi.event.screen;

import org.bukkit.event.Event;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.player.SpoutPlayer;

public class ButtonClickEvent extends Event {

    private final SpoutPlayer player;
    private final GenericButton button;

    public ButtonClickEvent(SpoutPlayer player, GenericButton button) {
        super(Type.CUSTOM_EVENT);
        this.player = player;
        this.button = button;
    }

    public SpoutPlayer getPlayer() {
        return player;
    }

    public GenericButton getButton() {
        return button;
    }
}
