// Stand-in for a Paper server: one thread, with a console that reads standard input.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    public static final Map<String, Command> COMMANDS = new HashMap<>();
    private static Bukkit server;
    private final Map<String, Player> players = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static Bukkit getAsyncScheduler() {
        return server;
    }

    public static Bukkit getScoreboardManager() {
        return server;
    }

    /**
     * Runs the task at once on the calling thread, unlike Bukkit, which queues it for a later
     * server tick.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        task.run();
    }

    /**
     * Runs the consumer inline with null, where Paper runs it on another thread and passes the
     * scheduled task.
     */
    public void runNow(JavaPlugin plugin, Consumer<Object> task) {
        task.accept(null);
    }

    public Scoreboard getMainScoreboard() {
        return scoreboard;
    }

    /** Starts the server with the plugin, then runs each input line. */
    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        Map<?, ?> plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName((String) plugin.get("main")).getConstructor().newInstance()).onEnable();
        CommandSender console = () -> "CONSOLE";
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            if (words.length < 2) {
                continue;
            }
            CommandSender sender = words[0].equals("console") ? console
                    : server.players.computeIfAbsent(words[0], Player::new);
            String[] rest = Arrays.copyOfRange(words, 2, words.length);
            Command command = COMMANDS.get(words[1]);
            if (command != null) {
                command.executor.onCommand(sender, command, words[1], rest);
                continue;
            }
            if (rest.length == 5 && rest[1].equals("set")) {
                server.scoreboard.registerNewObjective(rest[3], "dummy", rest[3])
                        .getScore(rest[2]).setScore(Integer.parseInt(rest[4]));
            }
            sender.sendMessage(server.scoreboard.toString());
        }
    }
}
