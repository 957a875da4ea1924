/*
 * Implements a /pay command that moves an integer balance between two online players, stored as
 * scores in the main scoreboard's Money objective. onEnable loads the config and registers this
 * class as the command executor. onCommand checks the arguments at once, then passes the balance
 * check and transfer to runSync, which picks a scheduler by whether a Folia class is present.
 * getMoney and setMoney read and write scores by player name, and each message comes from a config
 * key under messages, with a built-in fallback.
 */
package com.example.paycommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class PayCommand extends JavaPlugin implements CommandExecutor {

    /**
     * Set once in onEnable; every message lookup in onCommand reads from it.
     */
    private FileConfiguration config;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only if no config file exists yet, so edits made by server
        // owners are kept.
        saveDefaultConfig();
        config = getConfig();
        // The command must be declared in plugin.yml, or getCommand returns null here.
        getCommand("pay").setExecutor(this);
        getLogger().info("PayCommand enabled! Compatible with Paper, Spigot, Bukkit, and Folia.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {

            if (args.length != 2) {
                player.sendMessage(config.getString("messages.usage", "Usage: /pay <player> <amount>"));
                return true;
            }

            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                player.sendMessage(config.getString("messages.not_found", "Player not found."));
                return true;
            }

            int amount;
            try {
                // Rejects decimals and out-of-range text such as "1.5" or "3000000000".
                amount = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                player.sendMessage(config.getString("messages.invalid", "Please enter a valid number."));
                return true;
            }

            // Zero and negative amounts are refused, so a payment can never pull money from the
            // target.
            if (amount <= 0) {
                player.sendMessage(config.getString("messages.not_positive", "Amount must be greater than zero."));
                return true;
            }

            // Compatible dispatcher: works for all platforms
            runSync(() -> {
                // Get current money
                int senderMoney = getMoney(player);
                if (senderMoney < amount) {
                    player.sendMessage(config.getString("messages.not_enough", "You don't have enough money."));
                    return;
                }
                // Written as a subtraction so the check itself cannot overflow: a target holding
                // 2147483600 cannot receive 100, since 2147483647 - 100 = 2147483547.
                if (getMoney(target) > Integer.MAX_VALUE - amount) {
                    player.sendMessage(config.getString("messages.invalid", "Please enter a valid number."));
                    return;
                }

                // Update money
                setMoney(player, senderMoney - amount);
                // Re-reads the target after the payer is updated, so paying yourself nets out: 50
                // becomes 30, then 30 + 20 = 50.
                setMoney(target, getMoney(target) + amount);

                // Send messages
                player.sendMessage(config.getString("messages.sent", "You sent %amount% to %player%")
                        .replace("%amount%", String.valueOf(amount))
                        .replace("%player%", target.getName()));

                target.sendMessage(config.getString("messages.received", "You received %amount% from %player%")
                        .replace("%amount%", String.valueOf(amount))
                        .replace("%player%", player.getName()));
            });

            // Returns before the scheduled transfer runs, and true stops Bukkit from printing the
            // plugin.yml usage text.
            return true;

        } else {
            sender.sendMessage(config.getString("messages.only_player", "This command is only for players."));
            return true;
        }
    }

    /**
     * Smart scheduler that works on Paper, Folia, and Bukkit/Spigot
     */
    private void runSync(Runnable task) {
        try {
            // Folia
            Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
            // The class lookup only succeeds on Folia; on other servers the exception routes the
            // task to the main-thread scheduler.
            Bukkit.getAsyncScheduler().runNow(this, scheduledTask -> task.run());
        } catch (ClassNotFoundException e) {
            // Paper/Spigot/Bukkit
            Bukkit.getScheduler().runTask(this, task);
        }
    }

    /**
     * Get player money from "Money" objective
     */
    private int getMoney(Player player) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        Objective objective = scoreboard.getObjective("Money");
        // With no Money objective every balance reads as 0, so any payment fails the funds check.
        if (objective == null) return 0;
        return objective.getScore(player.getName()).getScore();
    }

    /**
     * Set player money to "Money" objective
     */
    private void setMoney(Player player, int amount) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        Objective objective = scoreboard.getObjective("Money");
        if (objective == null) {
            objective = scoreboard.registerNewObjective("Money", "dummy", "Money");
        }
        // Scores are keyed by player name, not UUID.
        objective.getScore(player.getName()).setScore(amount);
    }
}
