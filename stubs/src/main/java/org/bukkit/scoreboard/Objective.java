// Stand-in for the server API's objective: a sorted map of entry to score.
package org.bukkit.scoreboard;

import java.util.TreeMap;

public class Objective extends TreeMap<String, Integer> {

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    public record Score(Objective objective, String entry) {

        public int getScore() {
            return objective.getOrDefault(entry, 0);
        }

        public void setScore(int score) {
            objective.put(entry, score);
        }
    }
}
