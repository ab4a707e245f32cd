// Stand-in for the Spout API's in-game screen: it shows one popup at a time.
package org.getspout.spoutapi.gui;

public class InGameHUD {

    private GenericPopup popup;
    private boolean dirty;

    public void attachPopupScreen(GenericPopup popup) {
        this.popup = popup;
    }

    /** Host side: the popup shown, or null. */
    public GenericPopup getPopup() {
        return popup;
    }

    public void closePopup() {
        popup = null;
    }

    /** There is no client to send the widget to: the host reads the popup as it stands. */
    public void updateWidget(GenericWidget widget) {
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
