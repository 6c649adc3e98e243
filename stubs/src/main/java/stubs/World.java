/*
 * STAND-IN: the game data of the stand-in game server (races, classes, stat points, items, rooms
 * and their creatures), loaded from world.txt beside it.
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
    final Map<String, String[]> items = new LinkedHashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Where a character enters the game. */
    Room start;
    /** By NPC key: item id, price and stock, in the order listed. */
    final Map<String, java.util.List<int[]>> shops = new LinkedHashMap<>();
    /** By NPC key: the item made, its seconds, then the ingredients. */
    final Map<String, java.util.List<String[]>> recipes = new LinkedHashMap<>();
    /** By id: id, spell, name, points, level, icon, class, description, mana, cooldown, duration. */
    final Map<String, String[]> abilities = new LinkedHashMap<>();
    /** By NPC key: the ids of the abilities it teaches. */
    final Map<String, String[]> teachers = new LinkedHashMap<>();
    private String starterInventory = "";
    private String starterEquipment = "";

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
                    case "item" -> world.items.put(fields[0], fields);
                    case "shop" -> {
                        java.util.List<int[]> stock = new java.util.ArrayList<>();
                        for (String entry : fields[1].split("\\+")) {
                            stock.add(java.util.Arrays.stream(entry.split(":")).mapToInt(Integer::parseInt).toArray());
                        }
                        world.shops.put(fields[0], stock);
                    }
                    case "recipe" -> world.recipes.computeIfAbsent(fields[0], k -> new java.util.ArrayList<>())
                            .add(java.util.Arrays.copyOfRange(fields, 1, 4));
                    case "ability" -> world.abilities.put(fields[0], fields);
                    case "teach" -> world.teachers.put(fields[0], fields[1].split("\\+"));
                    case "starter" -> {
                        if (fields[0].equals("inventory")) {
                            world.starterInventory = fields[1];
                        } else {
                            world.starterEquipment = fields[1];
                        }
                    }
                    case "room" -> world.rooms.put(fields[0], new Room(fields));
                    case "ground" -> world.rooms.get(fields[0]).ground.addAll(world.stacks(fields[1]));
                    case "mob" -> world.rooms.get(fields[0]).mobs.add(new Room.Mob(world, java.util.Arrays.copyOfRange(fields, 1, fields.length)));
                    default -> throw new IOException("world.txt: " + line);
                }
            }
        }
        world.start = world.rooms.values().iterator().next();
        return world;
    }

    /** Gives a new character the starting items, and returns it. */
    PlayerCharacter outfit(PlayerCharacter character) {
        character.inventory.addAll(stacks(starterInventory));
        for (ItemStack worn : stacks(starterEquipment)) {
            character.equipment.put(worn.item[3], worn);
        }
        return character;
    }

    /** DETAIL: id;name;description;kind;material;size;rank, then requirements, modifiers, sections. */
    static String details(String[] item) {
        return String.join(";", item[0], item[1], item[5]) + ";"
                + String.join(";", java.util.Arrays.copyOfRange(item, 6, item.length));
    }

    /** Stacks written item:count, joined by '+'. */
    java.util.List<ItemStack> stacks(String text) {
        java.util.List<ItemStack> stacks = new java.util.ArrayList<>();
        for (String stack : text.split("\\+")) {
            if (!stack.isEmpty()) {
                String[] parts = stack.split(":");
                stacks.add(new ItemStack(items.get(parts[0]), Integer.parseInt(parts[1])));
            }
        }
        return stacks;
    }

    /** The payload of 305: the 11 by 11 map, a colour where a room is. */
    String map() {
        String[] cells = new String[121];
        java.util.Arrays.fill(cells, "0");
        for (Room room : rooms.values()) {
            cells[room.x * 11 + room.y] = "70,90,60";
        }
        return String.join("#", cells);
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
