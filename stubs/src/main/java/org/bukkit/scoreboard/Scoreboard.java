// Stand-in for the server API's scoreboard: a sorted map of objectives by name.
package org.bukkit.scoreboard;

import java.util.TreeMap;

public class Scoreboard extends TreeMap<String, Objective> {

    public Objective getObjective(String name) {
        return get(name);
    }

    /**
     * Reuses an existing objective; Bukkit throws.
     */
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        return computeIfAbsent(name, key -> new Objective());
    }
}
