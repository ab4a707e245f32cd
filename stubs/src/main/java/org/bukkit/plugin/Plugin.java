// Stand-in for the Bukkit API's plugin, as the plugin manager sees it.
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    /** Host side: the plugin manager marks the plugin enabled or disabled. */
    void setEnabled(boolean enabled);

    void onEnable();

    void onDisable();
}
