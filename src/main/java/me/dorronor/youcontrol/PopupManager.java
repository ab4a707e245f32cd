/*
 * Builds and shows a Spout popup admin panel for one player, and closes it again. ScreenHud makes
 * a full-size background texture, a set of labeled buttons for time, weather, player and plugin
 * actions, two status labels and three text fields, then attaches the popup to the player's main
 * screen. The text fields are stored on the passed plugin object, not in locals, so they stay
 * reachable through that object after the method returns, and each call replaces them. Buttons
 * only get text, size, position and tooltip here. ScreenHudClose closes whatever popup that screen
 * has open.
 */
package me.dorronor.youcontrol;

import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.InGameHUD;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.player.SpoutPlayer;

/** 
 * A class containing a method to display the main menu and one to close it
 */

public class PopupManager 
{

	/**
	 * Expects a player with a world and a main screen; the plugin passed in owns every widget
	 * attached below and also holds the text fields.
	 */
	public static void ScreenHud(SpoutPlayer theSender,Main plugin)
	{		
		// Creates a new popup
		InGameHUD theScreen = theSender.getMainScreen();
		GenericPopup popup = new GenericPopup();
		popup.setVisible(true);

		// Creates a layout for youcontrol
		GenericTexture titleTexture = new GenericTexture();
		titleTexture.setUrl("http://assets.example/youcontrol/Layout.png");
		titleTexture.setX(0).setY(0);
		// Anchored at the top-left corner and sized 1000 by 1000, well past the furthest widget
		// edge below (x 362 + 50 = 412, y 200 + 13 = 213).
		titleTexture.setWidth(1000).setHeight(1000);
		titleTexture.setPriority(RenderPriority.Highest);

		// Creates day button
		GenericButton dayButton = new GenericButton();
		dayButton.setText("Time day");
		// Buttons share a 50 by 13 size; rows are placed 17 apart (102, 119, 136), leaving a
		// 4-pixel gap between them.
		dayButton.setWidth(50).setHeight(13);
		dayButton.setX(15).setY(102);
		// The world name is read once, when the popup is built, so this tooltip keeps the old name
		// if the player changes world while it is open.
		dayButton.setTooltip("Set the time of " + theSender.getWorld().getName() + " to day.");

		// Creates night button
		GenericButton nightButton = new GenericButton();
		nightButton.setText("Time night");
		nightButton.setWidth(50).setHeight(13);
		nightButton.setX(15).setY(119);
		nightButton.setTooltip("Set the time of " + theSender.getWorld().getName() + " to night.");

		// Creates time button
		GenericButton timeButton = new GenericButton();
		timeButton.setText("Set time");
		timeButton.setWidth(50).setHeight(13);
		// Placed just under the time field (x 78, y 104), the value this button's tooltip refers
		// to.
		timeButton.setX(77).setY(119);
		timeButton.setTooltip("Set time of " + theSender.getWorld().getName() + " to specified time.");

		// Creates a kick button
		GenericButton kickButton = new GenericButton();
		kickButton.setText("Kick player");
		kickButton.setWidth(50).setHeight(13);
		// Player actions form two columns at x 300 and x 362, below the player field at y 89.
		kickButton.setX(300).setY(102);
		kickButton.setTooltip("Button for kicking a certain player.");

		// Creates a ban button
		GenericButton banButton = new GenericButton();
		banButton.setText("Ban player");
		banButton.setWidth(50).setHeight(13);
		banButton.setX(362).setY(102);
		banButton.setTooltip("Button for banning/pardoning a certain player.");

		// Creates a warn button
		GenericButton warnButton = new GenericButton();
		warnButton.setText("Warn player");
		warnButton.setWidth(50).setHeight(13);
		warnButton.setX(300).setY(119);
		warnButton.setTooltip("Button for giving a certain player a warning.");

		// Creates a kill player button
		GenericButton killButton = new GenericButton();
		killButton.setText("Kill player");
		killButton.setWidth(50).setHeight(13);
		killButton.setX(362).setY(119);
		killButton.setTooltip("Button to kill a certain player.");

		// Creates a OP button
		GenericButton opButton = new GenericButton();
		opButton.setText("OP player");
		opButton.setWidth(50).setHeight(13);
		opButton.setX(300).setY(136);
		opButton.setTooltip("Button for OPing/deOPing a certain player.");

		// Creates a change gamemode button
		GenericButton modeButton = new GenericButton();
		modeButton.setText("Change mode");
		modeButton.setWidth(50).setHeight(13);
		modeButton.setX(362).setY(136);
		modeButton.setTooltip("If nothing filled in, youre own gamemode will be changed.");

		// Creates a sun button
		GenericButton sunButton = new GenericButton();
		sunButton.setText("Sunny");
		sunButton.setWidth(50).setHeight(13);
		// Weather and cleanup buttons share the row at y 183, with thunder placed under rain at y
		// 200.
		sunButton.setX(15).setY(183);
		sunButton.setTooltip("Button to change the weather to sunny.");

		// Creates a rain button
		GenericButton rainButton = new GenericButton();
		rainButton.setText("Raining");
		rainButton.setWidth(50).setHeight(13);
		rainButton.setX(80).setY(183);
		rainButton.setTooltip("Button to change the weather to raining.");

		// Creates a thunder button
		GenericButton thunderButton = new GenericButton();
		thunderButton.setText("Thunder");
		thunderButton.setWidth(50).setHeight(13);
		thunderButton.setX(80).setY(200);
		thunderButton.setTooltip("Button to change the weather to thunder.");

		// Creates a kill monsters button
		GenericButton killMonstersButton = new GenericButton();
		killMonstersButton.setText("Kill monsters");
		killMonstersButton.setWidth(50).setHeight(13);
		killMonstersButton.setX(158).setY(183);
		killMonstersButton.setTooltip("Button to kill all monsters in " + theSender.getWorld().getName() +".");

		// Creates a remove drops button
		GenericButton removeDropsButton = new GenericButton();
		removeDropsButton.setText("Remove drops");
		removeDropsButton.setWidth(50).setHeight(13);
		removeDropsButton.setX(223).setY(183);
		removeDropsButton.setTooltip("Button to remove all drops in " + theSender.getWorld().getName() + ".");

		// Creates a reload plugin button
		GenericButton reloadPluginButton = new GenericButton();
		reloadPluginButton.setText("Reload plugin");
		reloadPluginButton.setWidth(50).setHeight(13);
		reloadPluginButton.setX(300).setY(183);
		reloadPluginButton.setTooltip("Button to reload a specific plugin.");

		// Creates a stop plugin button
		GenericButton stopPluginButton = new GenericButton();
		stopPluginButton.setText("Stop plugin");
		stopPluginButton.setWidth(50).setHeight(13);
		// Stop sits in the second row because the plugin field occupies x 363, y 185, beside the
		// reload button.
		stopPluginButton.setX(362).setY(200);
		stopPluginButton.setTooltip("Button to stop a specific plugin.");

		// Creates a start plugin button
		GenericButton startPluginButton = new GenericButton();
		startPluginButton.setText("Start plugin");
		startPluginButton.setWidth(50).setHeight(13);
		startPluginButton.setX(300).setY(200);
		startPluginButton.setTooltip("Button to start a specific plugin.");

		// Create label showing the number of players
		GenericLabel playerAmountLabel = new GenericLabel();
		int maximumPlayers = plugin.getServer().getMaxPlayers();
		// A snapshot taken at open time, for example "[3/20] players online"; the label is not
		// refreshed while the popup stays open.
		playerAmountLabel.setText("[" + plugin.getServer().getOnlinePlayers().length + "/" + maximumPlayers + "] players online");
		playerAmountLabel.setWidth(30).setHeight(5);
		playerAmountLabel.setX(160).setY(104);

		// Creates label showing the amount of memory being used
		GenericLabel usingRamLabel = new GenericLabel();
		// Bytes per mebibyte (1048576), used to turn the runtime's byte counts into whole MB.
		int mb = 1024 * 1024;
		Runtime runtime = Runtime.getRuntime();
		// Used heap is allocated minus free; integer division truncates, so 300 MB allocated with
		// 120.5 MB free shows 179.
		long usingMemory = (runtime.totalMemory() - runtime.freeMemory()) / mb;
		// maxMemory is the heap ceiling the JVM may grow to, so the label reads used over limit
		// rather than used over currently allocated.
		usingRamLabel.setText("[" + usingMemory + "/" + runtime.maxMemory() / mb + "] MB using");
		usingRamLabel.setWidth(20).setHeight(5);
		usingRamLabel.setX(160).setY(119);

		// A fresh field is created on every open and overwrites the one stored on the plugin by
		// any earlier call.
		plugin.timeField = new GenericTextField();
		// Five characters fit the largest time in the tooltip's range, 24000; the field starts at
		// "0".
		plugin.timeField.setMaximumCharacters(5);
		plugin.timeField.setMaximumLines(1);
		plugin.timeField.setText("0");
		plugin.timeField.setX(78).setY(104);
		plugin.timeField.setWidth(48).setHeight(10);
		plugin.timeField.setTooltip("Fill in a time here, 0-24000.");

		plugin.playerField = new GenericTextField();
		// Player names typed here are capped at 20 characters on a single line; no default text is
		// set.
		plugin.playerField.setMaximumCharacters(20);
		plugin.playerField.setMaximumLines(1);
		plugin.playerField.setX(324).setY(89);
		plugin.playerField.setWidth(64).setHeight(10);
		plugin.playerField.setTooltip("Fill in a player name here.");

		plugin.pluginField = new GenericTextField();
		plugin.pluginField.setMaximumCharacters(20);
		plugin.pluginField.setMaximumLines(1);
		plugin.pluginField.setX(363).setY(185);
		plugin.pluginField.setWidth(48).setHeight(10);
		plugin.pluginField.setTooltip("Fill in a plugin name here.");

		// Attaches all the widgets and the layout
		popup.attachWidget(plugin, titleTexture);
		// Every widget is attached with the plugin as owner; the texture is attached first, before
		// the buttons, labels and fields.
		popup.attachWidget(plugin, dayButton);
		popup.attachWidget(plugin, nightButton);
		popup.attachWidget(plugin, timeButton);
		popup.attachWidget(plugin, sunButton);
		popup.attachWidget(plugin, rainButton);
		popup.attachWidget(plugin, thunderButton);
		popup.attachWidget(plugin, removeDropsButton);
		popup.attachWidget(plugin, killMonstersButton);
		popup.attachWidget(plugin, kickButton);
		popup.attachWidget(plugin, banButton);
		popup.attachWidget(plugin, killButton);
		popup.attachWidget(plugin, warnButton);
		popup.attachWidget(plugin, opButton);
		popup.attachWidget(plugin, modeButton);
		popup.attachWidget(plugin, playerAmountLabel);
		popup.attachWidget(plugin, usingRamLabel);
		popup.attachWidget(plugin, stopPluginButton);
		popup.attachWidget(plugin, reloadPluginButton);
		popup.attachWidget(plugin, startPluginButton);
		// These are the same objects just stored on the plugin, so what the player types lands in
		// those shared fields.
		popup.attachWidget(plugin, plugin.timeField);
		popup.attachWidget(plugin, plugin.playerField);
		popup.attachWidget(plugin, plugin.pluginField);

		// Attaches the popup
		theScreen.attachPopupScreen(popup);
		// After attaching, the popup is pushed as a widget update and the screen is marked dirty
		// so the change is sent to the player.
		theScreen.updateWidget(popup);
		theScreen.setDirty(true);
	}

	// Method to close the popup on the main screen
	public static void ScreenHudClose(SpoutPlayer theSender)
	{
		InGameHUD theScreen = theSender.getMainScreen();
		// Closes the current popup on the player's main screen without checking that it is the one
		// ScreenHud opened.
		theScreen.closePopup();
	}
}
