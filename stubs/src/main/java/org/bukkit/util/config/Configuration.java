// Stand-in for the Bukkit API's YAML settings file, with flat keys.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration {

    private final File file;
    private Map<String, Object> values = new LinkedHashMap<String, Object>();
    private String header;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        values = new LinkedHashMap<String, Object>();
        try (InputStream stream = new FileInputStream(file)) {
            Map<String, Object> loaded = new Yaml().load(stream);
            if (loaded != null) {
                values.putAll(loaded);
            }
        } catch (IOException e) {
            // a missing file holds no values
        }
    }

    public boolean save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            if (header != null) {
                writer.write(header + System.lineSeparator());
            }
            new Yaml(options).dump(values, writer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getString(String path, String def) {
        Object value = values.get(path);
        if (value == null) {
            values.put(path, def);
            return def;
        }
        return value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = values.get(path);
        if (!(value instanceof Boolean)) {
            values.put(path, def);
            return def;
        }
        return (Boolean) value;
    }

    /**
     * A path with dots is stored as one key in this stub; Bukkit splits it into nested maps.
     */
    public void setProperty(String path, Object value) {
        values.put(path, value);
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
