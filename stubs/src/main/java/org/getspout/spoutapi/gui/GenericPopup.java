// Stand-in for the Spout API's popup: the widgets attached to it, in order.
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class GenericPopup extends GenericWidget {

    private final List<GenericWidget> widgets = new ArrayList<GenericWidget>();
    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void attachWidget(Plugin plugin, GenericWidget widget) {
        widgets.add(widget);
    }

    /** Host side: the widgets in the order attached. */
    public List<GenericWidget> getWidgets() {
        return widgets;
    }
}
