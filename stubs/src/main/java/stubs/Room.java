/*
 * STAND-IN: a room of the stand-in game server, with its exits, creatures, ground and corpses.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Room {

    final String id;
    final String area;
    final String title;
    final int x;
    final int y;
    final String description;
    /** Direction letter to room id. */
    final Map<String, String> exits = new LinkedHashMap<>();
    final List<Mob> mobs = new ArrayList<>();
    final List<ItemStack> ground = new ArrayList<>();
    final List<String> corpses = new ArrayList<>();

    Room(String[] fields) {
        id = fields[0];
        area = fields[1];
        title = fields[2];
        x = Integer.parseInt(fields[3]);
        y = Integer.parseInt(fields[4]);
        for (String exit : fields[5].split("\\+")) {
            exits.put(exit.substring(0, 1), exit.substring(2));
        }
        description = fields[6];
    }

    /** The payload of 314: area;title;exits;description;corpses;ground. */
    synchronized String describe() {
        String text = area + ";" + title + ";" + String.join("/", exits.keySet()) + ";" + description + ";"
                + String.join(",", corpses);
        return ground.isEmpty() ? text : text + ";" + groundLine();
    }

    /** The payload of 503: the ground's text, then its items. */
    synchronized String groundLine() {
        return ground.isEmpty() ? "" : "items lie here~" + String.join("", ground.stream().map(s -> s.colon() + "/").toList());
    }

    /** A creature here by its key, living or dead. */
    synchronized Mob mob(String key) {
        return mobs.stream().filter(m -> m.key.equals(key)).findFirst().orElse(null);
    }

    /** A creature of the stand-in's world. */
    static class Mob {
        final String key;
        final int icon;
        final String name;
        final int level;
        final int maxHealth;
        int health;
        final String services;
        final String description;
        final List<ItemStack> loot = new ArrayList<>();
        /** What its bite leaves on the one who slays it, as element/ms; or empty. */
        final String effect;

        Mob(World world, String[] fields) {
            key = fields[0];
            icon = Integer.parseInt(fields[1]);
            name = fields[2];
            level = Integer.parseInt(fields[3]);
            maxHealth = Integer.parseInt(fields[4]);
            health = maxHealth;
            services = fields[5];
            description = fields[6];
            loot.addAll(world.stacks(fields[7]));
            effect = fields.length > 8 ? fields[8] : "";
        }

        boolean dead() {
            return health <= 0;
        }

        /** ENTITY of 307: 0/key/icon/name/hp%/colour/dead/level[/services]. */
        String entity() {
            String line = "0/" + key + "/" + icon + "/" + name + "/" + Math.max(0, health * 100 / maxHealth) + "/"
                    + (services.isEmpty() ? 2 : 1) + "/" + (dead() ? 1 : 0) + "/" + level;
            return services.isEmpty() ? line : line + "/" + services.replace("+", ";") + ";";
        }
    }
}
