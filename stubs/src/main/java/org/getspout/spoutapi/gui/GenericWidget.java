// Stand-in for the Spout API's widget: a position, a size and a tooltip.
package org.getspout.spoutapi.gui;

public class GenericWidget {

    private int x;
    private int y;
    private int width;
    private int height;
    private String tooltip = "";

    public GenericWidget setX(int x) {
        this.x = x;
        return this;
    }

    public GenericWidget setY(int y) {
        this.y = y;
        return this;
    }

    public GenericWidget setWidth(int width) {
        this.width = width;
        return this;
    }

    public GenericWidget setHeight(int height) {
        this.height = height;
        return this;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    /** What the widget shows: its text, or a texture's URL. */
    protected String content() {
        return "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + content() + "\" at " + x + "," + y + " size " + width + "x" + height
                + (tooltip.isEmpty() ? "" : " tooltip \"" + tooltip + "\"");
    }
}
