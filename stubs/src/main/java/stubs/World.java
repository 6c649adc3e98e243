/*
 * STAND-IN: the game data of the stand-in game server (races, classes, stat points), loaded from
 * world.txt beside it.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class World {

    /** By name: name;description;five stats;base;traits, as the client reads them. */
    final Map<String, String[]> races = new LinkedHashMap<>();
    final Map<String, String[]> classes = new LinkedHashMap<>();
    int points;

    static World load() throws IOException {
        World world = new World();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                World.class.getResourceAsStream("world.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                int kind = line.indexOf(';');
                String[] fields = line.substring(kind + 1).split(";", -1);
                switch (line.substring(0, kind)) {
                    case "race" -> world.races.put(fields[0], fields);
                    case "class" -> world.classes.put(fields[0], fields);
                    case "points" -> world.points = Integer.parseInt(fields[0]);
                    default -> throw new IOException("world.txt: " + line);
                }
            }
        }
        return world;
    }

    /** A race's five stats and base. */
    int[] raceStats(String race) {
        int[] stats = new int[6];
        for (int i = 0; i < 6; i++) {
            stats[i] = Integer.parseInt(races.get(race)[2 + i]);
        }
        return stats;
    }

    /** The payload of 100: races, classes and points, joined by '_'. */
    String creationInfo() {
        return String.join("/", races.values().stream().map(r -> String.join(";", r)).toList()) + "_"
                + String.join("/", classes.values().stream().map(c -> String.join(";", c)).toList()) + "_" + points;
    }
}
