/*
 * Runs the YouControl plugin on an in-process server and checks each of its jobs end to end. start
 * builds a fresh Server and has its PluginManager load and enable every plugin. openPopup then
 * joins an op and a non-op and presses the popup key. Tests type into the popup's text fields and
 * click its buttons by firing the same events a client would. The results are read back from chat
 * messages, world state, the files under plugins/YouControl and the "Minecraft" log lines that
 * logHandler collects. startClean deletes that folder before each test, so the plugin begins from
 * its defaults.
 */
package me.dorronor.youcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.event.input.KeyPressedEvent;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.GenericWidget;
import org.getspout.spoutapi.keyboard.Keyboard;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job of the plugin, played on the stand-in server as it loads the plugin, joins players and hands on their events. */
public class YouControlTest {

    /**
     * Chat prefix expected when no config file exists, which startClean ensures. It differs from
     * the one asserted after a custom Prefix-color only in the § code after the opening bracket.
     */
    private static final String PREFIX = "\u00A7f[\u00A79YouControl\u00A7f]\u00A7f";
    /**
     * Relative to the working directory, matching the data folder plugins/NAME that loadPlugins
     * hands each plugin.
     */
    private static final File CONFIG = new File("plugins/YouControl/config.yml");

    /**
     * Kicks, broadcasts and the plugin's own start and stop lines are logged here; the handler
     * copies them into log so tests can assert on them.
     */
    private final Logger minecraftLog = Logger.getLogger("Minecraft");
    /**
     * Holds only message texts, not levels. JUnit 4 makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> log = new ArrayList<String>();
    private final Handler logHandler = new Handler() {
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    /**
     * Set by start; each call replaces it, so world, players and plugins never carry over between
     * tests.
     */
    private Server server;
    /**
     * The op who opens the popup; set by openPopup or directly in a test.
     */
    private SpoutPlayer steve;
    private SpoutPlayer alex;

    /**
     * Runs before every test, so no config.yml or Data.yml survives from an earlier one.
     */
    @Before
    public void startClean() throws Exception {
        if (new File("plugins").exists()) {
            // Reverse order puts each file ahead of its folder, because File.delete fails on a
            // folder that is not empty.
            Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        // Logger.getLogger returns the same shared logger by name, so the handler must come off
        // again in stopLogging.
        minecraftLog.addHandler(logHandler);
    }

    @After
    public void stopLogging() {
        // Without removal, handlers would pile up on the shared logger and earlier tests'
        // instances would keep collecting.
        minecraftLog.removeHandler(logHandler);
    }

    /**
     * withSpout false makes loadPlugins skip Spout's main class, so YouControl is enabled without
     * it; the result is looked up by the name in its plugin.yml.
     */
    private Plugin start(boolean withSpout) throws Exception {
        server = new Server();
        server.getPluginManager().loadPlugins(server, withSpout);
        return server.getPluginManager().getPlugin("YouControl");
    }

    /** Steve, an op, and Alex join; Steve presses the popup's key. */
    private void openPopup() throws Exception {
        start(true);
        // Joined as op, because hasPermission here answers true for ops only.
        steve = server.join("Steve", true);
        alex = server.join("Alex", false);
        // F4 is the default Popup-on-key; the later helpers assume this popup is open, since
        // popup() would fail on a null popup.
        press(steve, Keyboard.KEY_F4);
    }

    private void press(SpoutPlayer player, Keyboard key) {
        // Key presses are CUSTOM_EVENT events, so callEvent hands them to every listener
        // registered for that type.
        server.getPluginManager().callEvent(new KeyPressedEvent(player, key));
    }

    private List<GenericWidget> popup() {
        // Reads Steve's popup only, the one openPopup opens.
        return steve.getMainScreen().getPopup().getWidgets();
    }

    /** Steve types into field 21 (time), 22 (player) or 23 (plugin). */
    private void type(int number, String text) {
        ((GenericTextField) popup().get(number - 1)).type(text);
    }

    /** Steve clicks the button of that text; gives the last message he got. */
    private String click(String text) {
        // Clicks every button whose text matches. If none matches, no event is fired and the
        // previous message is returned instead.
        for (GenericWidget widget : popup()) {
            if (widget instanceof GenericButton && ((GenericButton) widget).getText().equals(text)) {
                server.getPluginManager().callEvent(new ButtonClickEvent(steve, (GenericButton) widget));
            }
        }
        // Assumes the plugin answers the click with a chat message; a click that sends nothing
        // yields an older message.
        return lastMessage(steve);
    }

    private static String lastMessage(Player player) {
        // Throws IndexOutOfBoundsException if the player has received no message yet.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    @Test
    public void startWithSpoutWritesEverySettingKeepsThoseGivenAndMakesData() throws Exception {
        // Writes two of the five settings before start, so the test sees given values kept and
        // missing ones filled in.
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), "Prefix-color: '&c'\nThe-warning: '&4%player% warned'\n");
        Main plugin = (Main) start(true);
        String saved = Files.readString(CONFIG.toPath());
        assertTrue(saved.startsWith("#---------------YouControl configuration file.----------------"));
        // Popup-on-key, Brackets-color and Text-color were absent from the file, so their defaults
        // must have been written back.
        for (String setting : new String[] {"Popup-on-key: F4", "Brackets-color: '&f'", "Prefix-color: '&c'", "Text-color: '&f'", "The-warning: '&4%player% warned'"}) {
            assertTrue(saved, saved.contains(setting));
        }
        // The given &c shows up as §c in the built prefix, so & codes are turned into chat color
        // codes.
        assertEquals("\u00A7f[\u00A7cYouControl\u00A7f]\u00A7f", plugin.prefix);
        assertEquals("\u00A74%player% warned", plugin.warnMessage);
        assertTrue(new File("plugins/YouControl/Data.yml").exists());
        // The version and author come from the plugin's description.
        assertTrue(log.contains("[YouControl] Version 1.0 by ExampleAuthor has been enabled."));
    }

    @Test
    public void startWithoutSpoutEndsDisabled() throws Exception {
        // Spout is not loaded here, so the plugin ends disabled even though loadPlugins enabled
        // it.
        assertFalse(start(false).isEnabled());
        assertTrue(log.contains("[YouControl] Spout not found! Please install it first!"));
    }

    @Test
    public void stopSavesTheConfig() throws Exception {
        start(true);
        // Deleting the file first proves that the stop itself writes the config again.
        assertTrue(CONFIG.delete());
        server.getPluginManager().disablePlugins();
        assertTrue(Files.readString(CONFIG.toPath()).contains("Popup-on-key: F4"));
        assertTrue(log.contains("[YouControl] Version 1.0 by ExampleAuthor has been disabled."));
    }

    @Test
    public void adminKeyOpensThePopup() throws Exception {
        openPopup();
        List<GenericWidget> widgets = popup();
        // 23 widgets: a background texture first, then labels, buttons and the three text fields
        // at the end.
        assertEquals(23, widgets.size());
        assertTrue(widgets.get(0) instanceof GenericTexture);
        // Exact class comparison leaves out any subclass of GenericButton.
        assertEquals(17, widgets.stream().filter(widget -> widget.getClass() == GenericButton.class).count());
        // Two joined players over the fixed maximum of 20 gives [2/20].
        assertEquals("[2/20] players online", ((GenericLabel) widgets.get(15)).getText());
        // Memory figures vary between runs, so only the shape of the label is checked.
        assertTrue(((GenericLabel) widgets.get(16)).getText().matches("\\[\\d+/\\d+\\] MB using"));
        // Index 20 is field 21, the time field.
        assertEquals("0", ((GenericTextField) widgets.get(20)).getText());
    }

    @Test
    public void popupOpensOnlyOnTheKeyAndForAnAdmin() throws Exception {
        start(true);
        steve = server.join("Steve", true);
        alex = server.join("Alex", false);
        // The wrong key from an op and the right key from a non-op must both leave the popup
        // closed.
        press(steve, Keyboard.KEY_F5);
        press(alex, Keyboard.KEY_F4);
        assertNull(steve.getMainScreen().getPopup());
        assertNull(alex.getMainScreen().getPopup());
    }

    @Test
    public void escapeClosesThePopup() throws Exception {
        openPopup();
        press(steve, Keyboard.KEY_ESCAPE);
        assertNull(steve.getMainScreen().getPopup());
    }

    @Test
    public void timeButtonsSetTheTime() throws Exception {
        openPopup();
        click("Time night");
        // Night is 14000 ticks and day 0.
        assertEquals(14000, server.getWorld().getTime());
        click("Time day");
        assertEquals(0, server.getWorld().getTime());
        // Field 21 is the time field; the typed value is used only when Set time is clicked.
        type(21, "6000");
        assertEquals(PREFIX + " The time of world has been changed to 6000", click("Set time"));
        assertEquals(6000, server.getWorld().getTime());
    }

    @Test
    public void timeOutsideTheDayIsRefused() throws Exception {
        openPopup();
        // 24001 lies just beyond a day of 24000 ticks; the world keeps its time of 0.
        type(21, "24001");
        assertEquals(PREFIX + " The time 24001 is not a correct time.", click("Set time"));
        assertEquals(0, server.getWorld().getTime());
    }

    @Test
    public void weatherButtonsSetStormAndThunder() throws Exception {
        openPopup();
        World world = server.getWorld();
        click("Thunder");
        // Each button sets storm and thunder together, checked in turn from thunder to clear.
        assertTrue(world.hasStorm() && world.isThundering());
        click("Raining");
        assertTrue(world.hasStorm() && !world.isThundering());
        click("Sunny");
        assertFalse(world.hasStorm() || world.isThundering());
    }

    @Test
    public void kickTakesThePlayerOffTheServer() throws Exception {
        openPopup();
        type(22, "Alex");
        assertEquals(PREFIX + " The player: Alex has been kicked.", click("Kick player"));
        // getPlayer finds online players only, so a kicked player is gone.
        assertNull(server.getPlayer("Alex"));
        // The kick reason names the sender, Steve.
        assertTrue(log.contains("Alex was kicked: You got kicked by Steve"));
    }

    @Test
    public void banSavesThePlayerWhoIsKickedOnJoiningUntilPardoned() throws Exception {
        openPopup();
        type(22, "Alex");
        assertEquals(PREFIX + " The player Alex has been banned.", click("Ban player"));
        assertFalse(alex.isOnline());
        // The ban persists in Data.yml under the player's name.
        assertTrue(Files.readString(new File("plugins/YouControl/Data.yml").toPath()).contains("Alex: true"));
        // A new Alex joining fires the join event, where the plugin kicks banned names at once.
        assertFalse(server.join("Alex", false).isOnline());
        assertTrue(log.contains("Alex was kicked: You are banned from this server."));
        // A second click on the same name lifts the ban, so Ban player works as a toggle.
        assertEquals(PREFIX + "The player Alex has been unbanned.", click("Ban player"));
        assertTrue(server.join("Alex", false).isOnline());
        // Typing lowercase alex still bans Alex, because the online Alex from the line above is
        // found whatever the case.
        type(22, "alex");
        click("Ban player");
        assertFalse(server.join("Alex", false).isOnline());
    }

    @Test
    public void killTakesAllHealthButSparesACreativePlayer() throws Exception {
        openPopup();
        type(22, "Alex");
        alex.setGameMode(GameMode.CREATIVE);
        // A creative player is refused and keeps the full 20 health.
        assertEquals(PREFIX + " The player Alex is in creative mode.", click("Kill player"));
        assertEquals(20, alex.getHealth());
        alex.setGameMode(GameMode.SURVIVAL);
        assertEquals(PREFIX + " The player Alex has been killed.", click("Kill player"));
        // Damage stops at 0 health.
        assertEquals(0, alex.getHealth());
    }

    @Test
    public void warningGoesToEveryPlayer() throws Exception {
        openPopup();
        type(22, "Alex");
        click("Warn player");
        // The warning is broadcast, so both the warned player and the sender receive it.
        assertEquals(PREFIX + " Alex has been warned by Steve.", lastMessage(alex));
        assertEquals(PREFIX + " Alex has been warned by Steve.", lastMessage(steve));
    }

    @Test
    public void opButtonOpsThenDeops() throws Exception {
        openPopup();
        type(22, "Alex");
        // The OP button toggles: the first click ops the player and tells them; the second deops.
        assertEquals(PREFIX + " The player Alex has been Opped.", click("OP player"));
        assertTrue(alex.isOp());
        assertEquals(PREFIX + " You are now a Operator.", lastMessage(alex));
        assertEquals(PREFIX + " The player Alex has been deOpped.", click("OP player"));
        assertFalse(alex.isOp());
    }

    @Test
    public void changeModeSwitchesTheSenderOrTheNamedPlayer() throws Exception {
        openPopup();
        // With the player field empty, Change mode switches the sender's own mode.
        assertEquals(PREFIX + " Youre gamemode has been changed to creative.", click("Change mode"));
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
        type(22, "Alex");
        // With a name typed, the named player is switched and told.
        assertEquals(PREFIX + " The player Alex is now in creative mode.", click("Change mode"));
        assertEquals(GameMode.CREATIVE, alex.getGameMode());
        assertEquals(PREFIX + " You are now in creative mode.", lastMessage(alex));
    }

    @Test
    public void killMonstersRemovesMonstersOnly() throws Exception {
        openPopup();
        World world = server.getWorld();
        // Entities keep the order they entered the world, and the two players joined first, so the
        // expected list can be compared exactly.
        new Monster(world, "Zombie");
        LivingEntity cow = new LivingEntity(world, "Cow");
        Item drop = new Item(world, "Dirt");
        Painting painting = new Painting(world, "Sunset");
        click("Kill monsters");
        // Only the Monster is removed; the plain LivingEntity, the item and the painting stay.
        assertEquals(List.of(steve, alex, cow, drop, painting), world.getEntities());
    }

    @Test
    public void removeDropsLeavesLivingEntitiesAndPaintings() throws Exception {
        openPopup();
        World world = server.getWorld();
        // A plain LivingEntity named Zombie stays; only the Item drop goes.
        LivingEntity zombie = new LivingEntity(world, "Zombie");
        new Item(world, "Dirt");
        Painting painting = new Painting(world, "Sunset");
        click("Remove drops");
        assertEquals(List.of(steve, alex, zombie, painting), world.getEntities());
    }

    @Test
    public void pluginButtonsStopStartAndReloadTheNamedPlugin() throws Exception {
        openPopup();
        Plugin spout = server.getPluginManager().getPlugin("Spout");
        type(23, "Spout");
        // Field 23 names the plugin; Spout is stopped, started and reloaded through the plugin
        // manager.
        assertEquals(PREFIX + " The plugin Spout has been stopped.", click("Stop plugin"));
        assertFalse(spout.isEnabled());
        assertEquals(PREFIX + " The plugin Spout has been started.", click("Start plugin"));
        assertTrue(spout.isEnabled());
        assertEquals(PREFIX + " The plugin Spout has been reloaded.", click("Reload plugin"));
        assertTrue(spout.isEnabled());
    }

    @Test
    public void pluginButtonsLeaveAnUnknownNameAndThisPluginAlone() throws Exception {
        openPopup();
        type(23, "Nothing");
        for (String button : new String[] {"Stop plugin", "Start plugin", "Reload plugin"}) {
            // The same not-found answer comes from each of the three buttons.
            assertEquals(PREFIX + " The plugin Nothing could not be found.", click(button));
        }
        type(23, "YouControl");
        for (String button : new String[] {"Stop plugin", "Reload plugin"}) {
            // Stop and reload are refused for YouControl itself.
            assertEquals(PREFIX + " Cant reload itsself, will cause errors.", click(button));
        }
        // After those clicks, YouControl is still enabled.
        assertTrue(server.getPluginManager().getPlugin("YouControl").isEnabled());
    }

    @Test
    public void emptyPlayerFieldAsksForAName() throws Exception {
        openPopup();
        // Change mode is left out, because an empty field there means the sender.
        for (String button : new String[] {"Kick player", "Ban player", "Kill player", "Warn player", "OP player"}) {
            // The button name is passed as the failure message, so a failing assertion names the
            // button.
            assertEquals(button, PREFIX + " Type something in please.", click(button));
        }
    }

    @Test
    public void playerWhoIsNotOnlineIsReported() throws Exception {
        openPopup();
        type(22, "Nobody");
        // Only the kick message has a colon after "player"; the others checked below do not.
        assertEquals(PREFIX + " The player: Nobody is not online.", click("Kick player"));
        for (String button : new String[] {"Kill player", "Warn player", "OP player", "Change mode"}) {
            assertEquals(button, PREFIX + " The player Nobody is not online.", click(button));
        }
    }
}
