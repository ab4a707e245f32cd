// Stand-in for the Spout API's label: a widget with text.
package org.getspout.spoutapi.gui;

public class GenericLabel extends GenericWidget {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected String content() {
        return text;
    }
}
