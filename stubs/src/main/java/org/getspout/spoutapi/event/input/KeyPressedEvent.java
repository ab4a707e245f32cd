// Stand-in for the Spout API's event of a player pressing a key.
package org.getspout.spoutapi.event.input;

import org.bukkit.event.Event;
import org.getspout.spoutapi.keyboard.Keyboard;
import org.getspout.spoutapi.player.SpoutPlayer;

public class KeyPressedEvent extends Event {

    private final SpoutPlayer player;
    private final Keyboard key;

    public KeyPressedEvent(SpoutPlayer player, Keyboard key) {
        super(Type.CUSTOM_EVENT);
        this.player = player;
        this.key = key;
    }

    public SpoutPlayer getPlayer() {
        return player;
    }

    public Keyboard getKey() {
        return key;
    }
}
