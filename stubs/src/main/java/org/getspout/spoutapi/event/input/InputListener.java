// Stand-in for the Spout API's listener of keys that players press.
package org.getspout.spoutapi.event.input;

import org.bukkit.event.Listener;

public class InputListener implements Listener {

    public void onKeyPressedEvent(KeyPressedEvent event) {
    }
}
