// Stand-in for the Spout API's button: a labelled widget that a player clicks.
package org.getspout.spoutapi.gui;

public class GenericButton extends GenericLabel {
}
