// Stand-in server console: starts the stand-in server with its plugins, then plays the players' part from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.event.input.KeyPressedEvent;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericWidget;
import org.getspout.spoutapi.keyboard.Keyboard;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Console {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = new Server();
        server.getPluginManager().loadPlugins(server, !Arrays.asList(args).contains("--without-spout"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // Unlike a real server console, each line here acts for a player or the world, and only
        // "stop" is a console command; the end of standard input also leaves the loop, and either
        // way the plugins are then disabled.
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line.trim().split(" ", 4));
            } catch (RuntimeException e) {
                System.out.println("Not done: " + e.getMessage());
            }
        }
        server.getPluginManager().disablePlugins();
    }

    private static void run(Server server, String[] words) {
        World world = server.getWorld();
        switch (words[0]) {
        case "join":
            server.join(words[1], words.length > 2 && words[2].equals("op"));
            break;
        case "key":
            // Key presses come from typed lines here, not from a Spout client, and an unknown key
            // name makes valueOf throw, which is reported as not done.
            server.getPluginManager().callEvent(new KeyPressedEvent(player(server, words[1]), Keyboard.valueOf("KEY_" + words[2].toUpperCase())));
            break;
        case "screen":
            GenericPopup popup = player(server, words[1]).getMainScreen().getPopup();
            List<GenericWidget> widgets = popup == null ? List.of() : popup.getWidgets();
            System.out.println(words[1] + (popup == null ? " sees no popup." : " sees a popup of " + widgets.size() + " widgets:"));
            for (int number = 1; number <= widgets.size(); number++) {
                System.out.println(number + ". " + widgets.get(number - 1));
            }
            break;
        case "type":
            ((GenericTextField) widget(server, words)).type(words.length > 3 ? words[3] : "");
            break;
        case "click":
            // A real client reports clicks only on buttons; here any widget number can be given,
            // and a widget that is not a button fails the cast and is reported as not done.
            server.getPluginManager().callEvent(new ButtonClickEvent(player(server, words[1]), (GenericButton) widget(server, words)));
            break;
        case "spawn":
            if (words[1].equals("monster")) {
                new Monster(world, words[2]);
            } else if (words[1].equals("living")) {
                new LivingEntity(world, words[2]);
            } else if (words[1].equals("drop")) {
                new Item(world, words[2]);
            } else if (words[1].equals("painting")) {
                new Painting(world, words[2]);
            } else if (words[1].equals("other")) {
                new Entity(world, words[2]);
            }
            break;
        case "status":
            System.out.println(world.getName() + ": time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder "
                    + world.isThundering() + ", entities " + world.getEntities());
            for (Player player : server.getOnlinePlayers()) {
                System.out.println(player.getName() + ": op " + player.isOp() + ", " + player.getGameMode() + ", health " + player.getHealth());
            }
            for (Plugin plugin : server.getPluginManager().getPlugins()) {
                System.out.println(plugin.getDescription().getName() + (plugin.isEnabled() ? " enabled" : " disabled"));
            }
            break;
        default:
            System.out.println("Commands: join NAME [op], key NAME KEY, screen NAME, type NAME N [TEXT], click NAME N,"
                    + " spawn monster|living|drop|painting|other NAME, status, stop");
        }
    }

    private static SpoutPlayer player(Server server, String name) {
        SpoutPlayer player = (SpoutPlayer) server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online.");
        }
        return player;
    }

    private static GenericWidget widget(Server server, String[] words) {
        GenericPopup popup = player(server, words[1]).getMainScreen().getPopup();
        if (popup == null) {
            throw new IllegalArgumentException(words[1] + " sees no popup.");
        }
        return popup.getWidgets().get(Integer.parseInt(words[2]) - 1);
    }
}
