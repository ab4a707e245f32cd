// Stand-in for the Spout API's listener of what players do on screens.
package org.getspout.spoutapi.event.screen;

import org.bukkit.event.Listener;

public class ScreenListener implements Listener {

    public void onButtonClick(ButtonClickEvent event) {
    }
}
