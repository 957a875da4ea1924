/*
 * Runs scripted console sessions against the stub server and compares everything it prints. Each
 * input line names a sender ("console", or a player name that becomes an online player), then a
 * command and its arguments. An unregistered command such as "scoreboard" makes the sender print
 * the whole scoreboard, so the tests check balances before and after each pay.
 */
package com.example.paycommand;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.bukkit.Bukkit;
import org.junit.Test;

public class PayCommandTest {

    /** Runs the lines on a new server's console; returns what it printed. */
    private static List<String> console(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Every line goes in at once, and main reads to end of input, so the whole script runs
        // before it returns.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed));
        Bukkit.main(new String[0]);
        System.setOut(out);
        return printed.toString().lines().toList();
    }

    @Test
    public void payMovesTheAmount() throws Exception {
        // Zoe starts at 120 and pays 45, leaving 75 for Zoe and 45 for Yann. Yann is listed first
        // because the maps are sorted by name.
        assertEquals(List.of("[CONSOLE] {Money={Zoe=120}}", "[Yann] {Money={Zoe=120}}",
                "[Zoe] You sent 45 to Yann", "[Yann] You received 45 from Zoe",
                "[CONSOLE] {Money={Yann=45, Zoe=75}}"),
                console("console scoreboard players set Zoe Money 120", "Yann scoreboard",
                        "Zoe pay Yann 45", "console scoreboard"));
    }

    @Test
    public void refusalsMoveNothing() throws Exception {
        // Each pay hits one refusal: a missing amount, Wes (who never sent a line, so is not
        // online), a non-number, zero, 10 over a balance of 9, and a console sender. Una stays at
        // 9.
        assertEquals(List.of("[CONSOLE] {Money={Una=9}}", "[Vic] {Money={Una=9}}",
                "[Una] Usage: /pay <player> <amount>", "[Una] Player not found.",
                "[Una] Please enter a valid number.", "[Una] Amount must be greater than zero.",
                "[Una] You don't have enough money.", "[CONSOLE] This command is only for players.",
                "[CONSOLE] {Money={Una=9}}"),
                console("console scoreboard players set Una Money 9", "Vic scoreboard", "Una pay Vic",
                        "Una pay Wes 1", "Una pay Vic abc", "Una pay Vic 0", "Una pay Vic 10",
                        "console pay Vic 1", "console scoreboard"));
    }
}
