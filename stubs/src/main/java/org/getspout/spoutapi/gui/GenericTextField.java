// Stand-in for the Spout API's text field: text that a player types, up to its maximum.
package org.getspout.spoutapi.gui;

public class GenericTextField extends GenericLabel {

    private int maximumCharacters = 16;
    private int maximumLines = 1;

    public void setMaximumCharacters(int maximumCharacters) {
        this.maximumCharacters = maximumCharacters;
    }

    public void setMaximumLines(int maximumLines) {
        this.maximumLines = maximumLines;
    }

    /** Host side: the player types text into the field; what is over its maximum is not taken. */
    public void type(String text) {
        setText(text.substring(0, Math.min(text.length(), maximumCharacters)));
    }
}
