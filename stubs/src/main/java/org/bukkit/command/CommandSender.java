// Stand-in for the server API's command sender.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    /**
     * Printed to standard output, tagged with the name.
     */
    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }
}
