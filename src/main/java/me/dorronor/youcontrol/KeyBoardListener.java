/*
 * Reacts to Spout key presses. The configured popup key, pressed by a player with the
 * YouControl.admin permission, is handed to PopupManager.ScreenHud, and Escape from any player
 * goes to PopupManager.ScreenHudClose.
 */
package me.dorronor.youcontrol;

import org.getspout.spoutapi.event.input.InputListener;
import org.getspout.spoutapi.event.input.KeyPressedEvent;
import org.getspout.spoutapi.keyboard.Keyboard;

public class KeyBoardListener extends InputListener {

    private Main plugin;
    
    public KeyBoardListener(Main plugin) {
        this.plugin = plugin;
    }

    public void onKeyPressedEvent(KeyPressedEvent event) {
        // Spout key names carry a KEY_ prefix, so a configured F4 becomes KEY_F4 and is compared
        // ignoring case.
        String theKey = "KEY_"+plugin.popupKey;
        if (event.getKey().name().equalsIgnoreCase(theKey) && event.getPlayer().hasPermission("YouControl.admin")) {
            PopupManager.ScreenHud(event.getPlayer(), plugin);
        }
        if (event.getKey() == Keyboard.KEY_ESCAPE) {
            PopupManager.ScreenHudClose(event.getPlayer());
        }
    }
}
