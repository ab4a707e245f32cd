// Stand-in for the Bukkit API's plugin manager: it loads the plugins, enables them and hands them events.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.input.InputListener;
import org.getspout.spoutapi.event.input.KeyPressedEvent;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.screen.ScreenListener;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Map.Entry<Event.Type, Listener>> listeners = new ArrayList<Map.Entry<Event.Type, Listener>>();

    /**
     * Host side: creates the main class of every plugin.yml on the class path, hands it the server,
     * its description and its data folder plugins/NAME, then enables every plugin loaded.
     */
    public void loadPlugins(Server server, boolean withSpout) throws IOException, ReflectiveOperationException {
        Enumeration<URL> descriptions = getClass().getClassLoader().getResources("plugin.yml");
        while (descriptions.hasMoreElements()) {
            PluginDescriptionFile description;
            try (InputStream stream = descriptions.nextElement().openStream()) {
                description = new PluginDescriptionFile(stream);
            }
            if (withSpout || !description.getName().equals("Spout")) {
                JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
                plugin.initialize(server, description, new File("plugins", description.getName()));
                plugins.put(description.getName(), plugin);
            }
        }
        for (Plugin plugin : getPlugins()) {
            enablePlugin(plugin);
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Host side: every plugin loaded. */
    public Collection<Plugin> getPlugins() {
        return new ArrayList<Plugin>(plugins.values());
    }

    /**
     * Priority and plugin are ignored here, so listeners run in the order registered; Bukkit
     * orders them by priority.
     */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        listeners.add(new SimpleEntry<Event.Type, Listener>(type, listener));
    }

    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            plugin.setEnabled(true);
            plugin.onEnable();
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            plugin.setEnabled(false);
            plugin.onDisable();
        }
    }

    /** Host side: the server stops. */
    public void disablePlugins() {
        for (Plugin plugin : getPlugins()) {
            disablePlugin(plugin);
        }
    }

    /** Host side: hands the event to every listener registered for its type. */
    public void callEvent(Event event) {
        for (Map.Entry<Event.Type, Listener> registered : listeners) {
            Listener listener = registered.getValue();
            if (registered.getKey() != event.getType()) {
                continue;
            }
            try {
                // Only join, key-press and button-click events reach a listener here. Any other
                // pairing registered for the same type gets nothing, whereas Bukkit delivers every
                // event type.
                if (listener instanceof PlayerListener && event instanceof PlayerJoinEvent) {
                    ((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event);
                } else if (listener instanceof InputListener && event instanceof KeyPressedEvent) {
                    ((InputListener) listener).onKeyPressedEvent((KeyPressedEvent) event);
                } else if (listener instanceof ScreenListener && event instanceof ButtonClickEvent) {
                    ((ScreenListener) listener).onButtonClick((ButtonClickEvent) event);
                }
            } catch (RuntimeException e) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getType() + " to " + listener.getClass().getName(), e);
            }
        }
    }
}
