/*
 * Carries out the admin popup's actions when a Spout button is clicked, choosing the action by the
 * button's label. Each action works on the clicking player's world, or on a target read from one
 * of Main's text fields (player, time or plugin name). It then reports back in chat with Main's
 * prefix. Player actions look the name up on the server and require the result to be among the
 * online players. Ban and unban go through DataHandler's static store.
 */
package me.dorronor.youcontrol;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.screen.ScreenListener;

public class PopupListener extends ScreenListener {

    private Main plugin;

    public PopupListener(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * The label is compared exactly and case-sensitively; a click on a button whose text matches
     * none of these labels is ignored.
     */
    public void onButtonClick(ButtonClickEvent event) {

        Player theSender = event.getPlayer();
        // The label text is all that identifies a button, so changing a button's text stops its
        // action from firing.
        String buttonName = event.getButton().getText();
        
        if (buttonName.equals("Time day")) {
            dayButtonClick(theSender);
        } else if (buttonName.equals("Time night")) {
            nightButtonClick(theSender);
        } else if (buttonName.equals("Set time")) {
            timeButtonClick(theSender);
        } else if (buttonName.equals("Sunny")) {
            sunnyButtonClick(theSender);
        } else if (buttonName.equals("Raining")) {
            rainingButtonClick(theSender);
        } else if (buttonName.equals("Thunder")) {
            thunderButtonClick(theSender);
        } else if (buttonName.equals("Kick player")) {
            kickButtonClick(theSender);
        } else if (buttonName.equals("Ban player")) {
            banButtonClick(theSender);
        } else if (buttonName.equals("Kill player")) {
            killButtonClick(theSender);
        } else if (buttonName.equals("Warn player")) {
            warnButtonClick(theSender);
        } else if (buttonName.equals("OP player")) {
            opButtonClick(theSender);
        } else if (buttonName.equals("Change mode")) {
            modeButtonClick(theSender);
        } else if (buttonName.equals("Remove drops")) {
            removeDropsButtonClick(theSender);
        } else if (buttonName.equals("Kill monsters")) {
            killMonstersButtonClick(theSender);
        } else if (buttonName.equals("Reload plugin")) {
            reloadPluginButtonClick(theSender);
        } else if (buttonName.equals("Stop plugin")) {
            stopPluginButtonClick(theSender);
        } else if (buttonName.equals("Start plugin")) {
            startPluginButtonClick(theSender);
        }
    }

    public void dayButtonClick(Player theSender) {
        String message = plugin.prefix + " The time of " + theSender.getWorld().getName() + " has been changed to day.";

        // Only the clicking player's world changes; other worlds keep their time.
        theSender.getWorld().setTime(0);
        theSender.sendMessage(message);
    }

    public void nightButtonClick(Player theSender) {
        String message = plugin.prefix + " The time of " + theSender.getWorld().getName() + " has been changed to night.";

        theSender.getWorld().setTime(14000);
        theSender.sendMessage(message);
    }

    public void timeButtonClick(Player theSender) {
        int timeAmount;
        try {
            // Whitespace or a fraction fails to parse, for example "6000 " or "6.5", and lands in
            // the catch.
            timeAmount = Integer.parseInt(plugin.timeField.getText());
        } catch (NumberFormatException ex) {
            theSender.sendMessage(plugin.prefix + " The time " + plugin.timeField.getText() + " is not a correct time.");
            return;
        }

        // Bounds are inclusive: 0 and 24000 are accepted, while -1 or 24001 are rejected with a
        // message and the world keeps its time.
        if (timeAmount >= 0 && timeAmount <= 24000) {
            String message = plugin.prefix + " The time of " + theSender.getWorld().getName() + " has been changed to " + timeAmount;
            theSender.getWorld().setTime(timeAmount);
            theSender.sendMessage(message);
        } else {
            theSender.sendMessage(plugin.prefix + " The time " + timeAmount + " is not a correct time.");
        }
    }

    public void sunnyButtonClick(Player theSender) {
        String message = plugin.prefix + " The weather of " + theSender.getWorld().getName() + " has been changed to sunny.";
        // Clearing both thunder and storm gives clear weather; raining below sets storm alone and
        // thunder sets both.
        theSender.getWorld().setThundering(false);
        theSender.getWorld().setStorm(false);
        theSender.sendMessage(message);
    }

    public void rainingButtonClick(Player theSender) {
        String message = plugin.prefix + " The weather of " + theSender.getWorld().getName() + " has been changed to raining.";
        theSender.getWorld().setThundering(false);
        theSender.getWorld().setStorm(true);
        theSender.sendMessage(message);
    }

    public void thunderButtonClick(Player theSender) {
        String message = plugin.prefix + " The weather of " + theSender.getWorld().getName() + " has been changed to a thunder storm.";
        theSender.getWorld().setThundering(true);
        theSender.getWorld().setStorm(true);
        theSender.sendMessage(message);
    }

    public void kickButtonClick(Player theSender) {
        String thePlayerString = plugin.playerField.getText();
        // The success text is built before the checks but is only sent after a successful kick.
        String message = plugin.prefix + " The player: " + thePlayerString + " has been kicked.";
        Player thePlayer = theSender.getServer().getPlayer(thePlayerString);

        // An empty field is rejected here, even though the lookup above has already run with it.
        if ("".equals(thePlayerString)) {
            theSender.sendMessage(plugin.prefix + " Type something in please.");
            return;
        }
        // Offline or unknown names get the not-online reply; the kick reason names the admin who
        // clicked.
        if (thePlayer != null && thePlayer.isOnline()) {
            thePlayer.kickPlayer("You got kicked by " + theSender.getName());
            theSender.sendMessage(message);
        } else {
            theSender.sendMessage(plugin.prefix + " The player: " + thePlayerString + " is not online.");
        }
    }

    public void banButtonClick(Player theSender) {
        String thePlayerString = plugin.playerField.getText();
        Player thePlayer = plugin.getServer().getPlayer(thePlayerString);
        Player[] theOnlinePlayersArray = plugin.getServer().getOnlinePlayers();
        // The online array is wrapped as a List only to test membership. A null lookup result is
        // never in it, so unknown names fall to the else branch.
        List<Player> theOnlinePlayers = Arrays.asList(theOnlinePlayersArray);

        if ("".equals(thePlayerString)) {
            theSender.sendMessage(plugin.prefix + " Type something in please.");
            return;
        }
        // Works as a toggle by presence: an online target not yet flagged is banned and kicked, an
        // online target already flagged gets no change and no reply, and any name not online is
        // unbanned.
        if (theOnlinePlayers.contains(thePlayer)) {
            if(!DataHandler.isBannedPlayer(thePlayer.getName())) {
                // The flag is stored under the matched player's name, which the join listener
                // checks.
                DataHandler.setBannedPlayer(thePlayer.getName());
                thePlayer.kickPlayer("You got banned by: " + theSender.getName());
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " has been banned.");
            }
        } else {
            // Writes false under the typed text, so this also runs for names that were never
            // banned.
            DataHandler.removeBannedPlayer(thePlayerString);
            theSender.sendMessage(plugin.prefix + "The player " + thePlayerString + " has been unbanned.");
        }
    }

    public void killButtonClick(Player theSender) {
        String thePlayerString = plugin.playerField.getText();
        Player thePlayer = plugin.getServer().getPlayer(thePlayerString);
        Player[] theOnlinePlayersArray = plugin.getServer().getOnlinePlayers();
        List<Player> theOnlinePlayers = Arrays.asList(theOnlinePlayersArray);

        if ("".equals(thePlayerString)) {
            theSender.sendMessage(plugin.prefix + " Type something in please.");
            return;
        }
        if (theOnlinePlayers.contains(thePlayer)) {
            // Creative players are refused with a message and left untouched.
            if (thePlayer.getGameMode() == GameMode.CREATIVE) {
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is in creative mode.");
                return;
            } else {
                // Deals 20 damage instead of setting health directly.
                thePlayer.damage(20);
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " has been killed.");
            }
        } else {
            theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is not online.");
        }
    }

    public void warnButtonClick(Player theSender) {
        // The admin appears by display name in the broadcast, which can differ from the login
        // name.
        String theSenderString = theSender.getDisplayName();
        String thePlayerString = plugin.playerField.getText();
        Player thePlayer = plugin.getServer().getPlayer(thePlayerString);
        Player[] theOnlinePlayersArray = plugin.getServer().getOnlinePlayers();
        List<Player> theOnlinePlayers = Arrays.asList(theOnlinePlayersArray);

        if ("".equals(thePlayerString)) {
            theSender.sendMessage(plugin.prefix + " Type something in please.");
            return;
        }
        if (theOnlinePlayers.contains(thePlayer)) {
            // With the default warning, admin display name Admin and typed name Guest give the
            // prefix, a space, then "Guest has been warned by Admin.", broadcast to every online
            // player. %player% is filled with the text as typed, not the matched player's name.
            String theFinalMessage = plugin.prefix + " " + plugin.warnMessage.replaceAll("%admin%", theSenderString).replaceAll("%player%", thePlayerString);
            plugin.getServer().broadcastMessage(theFinalMessage);
        } else {
            theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is not online.");
        }
    }

    public void opButtonClick(Player theSender) {
        String thePlayerString = plugin.playerField.getText();
        Player thePlayer = plugin.getServer().getPlayer(thePlayerString);
        Player[] theOnlinePlayersArray = plugin.getServer().getOnlinePlayers();
        List<Player> theOnlinePlayers = Arrays.asList(theOnlinePlayersArray);

        if ("".equals(thePlayerString)) {
            theSender.sendMessage(plugin.prefix + " Type something in please.");
            return;
        }
        if (theOnlinePlayers.contains(thePlayer)) {
            // Toggles operator status and tells both the admin and the target.
            if (thePlayer.isOp()) {
                thePlayer.setOp(false);
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " has been deOpped.");
                thePlayer.sendMessage(plugin.prefix + " You are no longer an Operator.");
            } else {
                thePlayer.setOp(true);
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " has been Opped.");
                thePlayer.sendMessage(plugin.prefix + " You are now a Operator.");
            }
        } else {
            theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is not online.");
        }
    }

    public void modeButtonClick(Player theSender) {
        String thePlayerString = plugin.playerField.getText();
        Player thePlayer = plugin.getServer().getPlayer(thePlayerString);
        Player[] theOnlinePlayersArray = plugin.getServer().getOnlinePlayers();
        List<Player> theOnlinePlayers = Arrays.asList(theOnlinePlayersArray);

        // An empty field targets the clicking player instead of being rejected, unlike the other
        // player actions.
        if ("".equals(thePlayerString)) {
            // Any mode other than creative, survival included, switches to creative; creative
            // switches to survival.
            if (theSender.getGameMode() == GameMode.CREATIVE) {
                theSender.setGameMode(GameMode.SURVIVAL);
                theSender.sendMessage(plugin.prefix + " Youre gamemode has been changed to survival.");
            } else {
                theSender.setGameMode(GameMode.CREATIVE);
                theSender.sendMessage(plugin.prefix + " Youre gamemode has been changed to creative.");
            }
            return;
        }
        if (theOnlinePlayers.contains(thePlayer)) {
            if (thePlayer.getGameMode() == GameMode.CREATIVE) {
                thePlayer.setGameMode(GameMode.SURVIVAL);
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is now in survival mode.");
                thePlayer.sendMessage(plugin.prefix + " You are now in survival mode.");
            } else {
                thePlayer.setGameMode(GameMode.CREATIVE);
                theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is now in creative mode.");
                thePlayer.sendMessage(plugin.prefix + " You are now in creative mode.");
            }
        } else {
            theSender.sendMessage(plugin.prefix + " The player " + thePlayerString + " is not online.");
        }
    }

    public void killMonstersButtonClick(Player theSender) {
        String message = plugin.prefix + " All the monsters of " + theSender.getWorld().getName() + " have been killed.";
        // Only the clicking player's world is scanned.
        List<LivingEntity> allEntities = theSender.getWorld().getLivingEntities();
        for (LivingEntity theEntity : allEntities) {
            // Players are skipped first; living entities that are Monsters are removed with
            // remove(), and all others stay.
            if (theEntity instanceof Player) {
            } else if (theEntity instanceof Monster) {
                theEntity.remove();
            }
        }
        theSender.sendMessage(message);
    }

    public void removeDropsButtonClick(Player theSender) {
        String message = plugin.prefix + " All the drops of " + theSender.getWorld().getName() + " have been removed.";
        List<Entity> allEntities = theSender.getWorld().getEntities();
        for (Entity theEntity : allEntities) {
            // The empty branches pass over players, other living entities and paintings. Only Item
            // entities are removed, and any other entity type is left alone.
            if (theEntity instanceof Player) {
            } else if (theEntity instanceof LivingEntity) {
            } else if (theEntity instanceof Painting) {
            } else if (theEntity instanceof Item) {
                theEntity.remove();
            }
        }
        theSender.sendMessage(message);
    }

    public void reloadPluginButtonClick(Player theSender) {
        String thePluginString = plugin.pluginField.getText();
        PluginManager pm = plugin.getServer().getPluginManager();
        // The lookup uses the typed name as given; null means no loaded plugin has that name.
        Plugin thePlugin = pm.getPlugin(thePluginString);

        // Only the exact, case-sensitive text YouControl is refused, so this plugin's own button
        // does not disable and re-enable it.
        if (!"YouControl".equals(thePluginString)) {
            if (pm.getPlugin(thePluginString) == null) {
                theSender.sendMessage(plugin.prefix + " The plugin " + thePluginString + " could not be found.");
            } else {
                // A reload is a disable followed by an enable of the same plugin object, in that
                // order.
                pm.disablePlugin(thePlugin);
                pm.enablePlugin(thePlugin);
                theSender.sendMessage(plugin.prefix + " The plugin " + thePluginString + " has been reloaded.");
            }
        } else {
            theSender.sendMessage(plugin.prefix + " Cant reload itsself, will cause errors.");
        }
    }
    
    public void startPluginButtonClick(Player theSender) {
        String thePluginString = plugin.pluginField.getText();
        PluginManager pm = plugin.getServer().getPluginManager();
        Plugin thePlugin = pm.getPlugin(thePluginString);

        // Unlike stop and reload there is no self-check here; any plugin that is found is passed
        // to enablePlugin.
        if (pm.getPlugin(thePluginString) == null) {
            theSender.sendMessage(plugin.prefix + " The plugin " + thePluginString + " could not be found.");
        } else {
            pm.enablePlugin(thePlugin);
            theSender.sendMessage(plugin.prefix + " The plugin " + thePluginString + " has been started.");
        }
    }
    
    public void stopPluginButtonClick(Player theSender) {
        String thePluginString = plugin.pluginField.getText();
        PluginManager pm = plugin.getServer().getPluginManager();
        Plugin thePlugin = pm.getPlugin(thePluginString);

        // Same self-guard as reload, and it sends the same reply text.
        if (!"YouControl".equals(thePluginString)) {
            if (pm.getPlugin(thePluginString) == null) {
                theSender.sendMessage(plugin.prefix + " The plugin " + thePluginString + " could not be found.");
            } else {
                pm.disablePlugin(thePlugin);
                theSender.sendMessage(plugin.prefix + " The plugin " + thePluginString + " has been stopped.");
            }
        } else {
            theSender.sendMessage(plugin.prefix + " Cant reload itsself, will cause errors.");
        }
    }
}
