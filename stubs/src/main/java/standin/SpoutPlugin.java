// Stand-in for the Spout plugin itself: it is there, so that plugins that need Spout find it.
package standin;

import org.bukkit.plugin.java.JavaPlugin;

public class SpoutPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
