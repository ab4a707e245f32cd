// Stand-in for the Bukkit API's plugin description: the name, main class and version in plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> values = new Yaml().load(stream);
        name = String.valueOf(values.get("name"));
        main = String.valueOf(values.get("main"));
        version = String.valueOf(values.get("version"));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }
}
