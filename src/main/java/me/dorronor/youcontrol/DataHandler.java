/*
 * Keeps a per-player ban flag in a YAML file, Data.yml, through one static Configuration. The
 * constructor makes sure the directory and file exist, then loads the file into that static field.
 * It therefore has to run once before any of the static ban methods are called. Each change is
 * written to disk at once.
 */
package me.dorronor.youcontrol;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.util.config.Configuration;

public class DataHandler {
    Logger log = Logger.getLogger("Minecraft");
    static String mainDirectory = "plugins/YouControl";
    static File Data = new File(mainDirectory + File.separator + "Data.yml");
    private static Configuration data;

    public DataHandler(Main instance) {
        (new File(mainDirectory)).mkdir();
        File file = new File(instance.getDataFolder().getAbsolutePath() + File.separator + "Data.yml");
        if (!Data.exists()) {
            try {
                log.info("[YouControl] Data.yml can not be found, generating a new one.");
                file.createNewFile();
            } catch (IOException ex) {
                Logger.getLogger(DataHandler.class.getName()).log(Level.SEVERE, null, ex);
                log.info("[YouControl] Data.yml can not be created, IOException ex.");
                return;
            }
        }
        data = new Configuration(file);
        data.load();
    }

    public static void setBannedPlayer(String thePlayerString) {
        // Banned names map to true. Removal writes false rather than deleting the key, and both
        // methods save right away.
        data.setProperty(thePlayerString, true);
        data.save();
    }

    public static void removeBannedPlayer(String thePlayerString) {
        data.setProperty(thePlayerString, false);
        data.save();
    }

    public static boolean isBannedPlayer(String thePlayerString) {
        // Names never written read as false, so unknown players count as not banned.
        return data.getBoolean(thePlayerString, false);
    }
}
