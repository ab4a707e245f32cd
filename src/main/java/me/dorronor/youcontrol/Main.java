/*
 * Plugin entry point: on enable it requires Spout, registers the key, button and join listeners,
 * reads colours, popup key and warning text from the configuration, builds the chat prefix and
 * creates a DataHandler to load the ban store. Without Spout it disables itself and none of that
 * setup happens. Its public fields are shared state that the listeners read through their
 * reference to this instance.
 */
package me.dorronor.youcontrol;

import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;
import org.getspout.spoutapi.gui.GenericTextField;

public class Main extends JavaPlugin {

    Logger log = Logger.getLogger("Minecraft");
    Configuration config;
    /**
     * PopupListener reads the typed text of these three fields as a plugin name, a time and a
     * player name.
     */
    public GenericTextField pluginField;
    public GenericTextField timeField;
    public GenericTextField playerField;
    public String version;
    public String popupKey;
    public String bracketsColor;
    public String textColor;
    public String prefixColor;
    public String prefix;
    /**
     * Still holds the %player% and %admin% placeholders, which PopupListener fills in for each
     * warning.
     */
    public String warnMessage;
    public boolean serverBroadcast;

    @Override
    public void onEnable() {

        String version = this.getDescription().getVersion();
        String enabled = "[YouControl] Version " + version + " by ExampleAuthor has been enabled.";
        String header = "#---------------YouControl configuration file.----------------\n#"
                + "-------Please use the config from the post on BukkitDev------\n#"
                + "-------------------------------------------------------------\n#";
        
        PluginManager pm = this.getServer().getPluginManager();
        if (pm.getPlugin("Spout") != null) {
            pm.registerEvent(Event.Type.CUSTOM_EVENT, new KeyBoardListener(this), Event.Priority.Normal, this);
            pm.registerEvent(Event.Type.CUSTOM_EVENT, new PopupListener(this), Event.Priority.Normal, this);
            pm.registerEvent(Event.Type.PLAYER_JOIN, new PlayerJoinListener(), Event.Priority.Normal, this);
            config = getConfiguration();
            config.setHeader(header);
            popupKey = config.getString("Popup-on-key", "F4");
            // translate &-colour codes into section-sign colour codes
            bracketsColor = config.getString("Brackets-color", "&f").replaceAll("(&([a-f0-9]))", "\u00A7$2");
            // Only lowercase hex digits match, so &9 becomes a section sign followed by 9 while &F
            // stays as typed.
            prefixColor = config.getString("Prefix-color", "&9").replaceAll("(&([a-f0-9]))", "\u00A7$2");
            textColor = config.getString("Text-color", "&f").replaceAll("(&([a-f0-9]))", "\u00A7$2");
            warnMessage = config.getString("The-warning", "%player% has been warned by %admin%.").replaceAll("(&([a-f0-9]))", "\u00A7$2");
            config.save();
            // Put in front of every chat message the listeners send.
            prefix = bracketsColor + "[" + prefixColor + "YouControl" + bracketsColor + "]" + textColor;
            // The instance is discarded; its constructor only sets the static store that
            // DataHandler's ban methods use.
            new DataHandler(this);
            log.info(enabled);
        } else if (pm.getPlugin("Spout") == null) {
            pm.disablePlugin(this);
            log.info("[YouControl] Spout not found! Please install it first!");
        }

    }

    @Override
    public void onDisable() {

        String version = this.getDescription().getVersion();
        String disabled = "[YouControl] Version " + version + " by ExampleAuthor has been disabled.";
        // config stays null when Spout was missing, because onEnable then never reads it.
        if (config != null) {
            config.save();
        }
        log.info(disabled);

    }
}
