// Stand-in for the Spout API's render priority of a widget.
package org.getspout.spoutapi.gui;

public enum RenderPriority {
    Highest
}
