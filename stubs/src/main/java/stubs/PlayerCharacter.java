/*
 * STAND-IN: a character of the stand-in game server, with what the client's character sheet
 * shows.
 */
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class PlayerCharacter {

    final String name;
    final String race;
    final String className;
    final int portrait;
    int level;
    int gold = 120;
    int health = 85;
    int maxHealth = 100;
    int mana = 40;
    int maxMana = 60;
    int experience = 350;
    int maxExperience = 1000;
    /** Strength, agility, toughness, armour, wisdom, intelligence, charisma, six bonuses. */
    final int[] stats = new int[13];
    final List<ItemStack> inventory = new ArrayList<>();
    /** By the slot the item is worn in, its label. */
    final Map<String, ItemStack> equipment = new LinkedHashMap<>();
    int capacity = 20;
    int abilityPoints = 2;
    int statPoints = 3;
    /** The ids of the abilities learned. */
    final List<String> known = new ArrayList<>();

    /** The five race stats (strength, agility, durability, wisdom, luck) as the character's own. */
    PlayerCharacter(int portrait, String name, int level, String race, String className, int[] raceStats) {
        this.portrait = portrait;
        this.name = name;
        this.level = level;
        this.race = race;
        this.className = className;
        int[] seven = {raceStats[0], raceStats[1], raceStats[2], 2 + level, raceStats[3], raceStats[4], 10};
        System.arraycopy(seven, 0, stats, 0, 7);
        stats[7] = 2;
    }

    /** As the client's character list shows it: portrait-Name-level-race-class. */
    String listing() {
        return portrait + "-" + name + "-" + level + "-" + race + "-" + className;
    }

    /** The payload of 319: x,capacity; then ITEM-C entries. */
    String inventoryLine() {
        return "0," + capacity + ";" + inventory.stream().map(ItemStack::comma).collect(Collectors.joining(";"));
    }

    /** The payload of 320: id,description,colour,name,slot; for each item worn. */
    String equipmentLine() {
        return equipment.values().stream().map(s -> s.item[0] + "," + s.item[5] + "," + s.item[4] + "," + s.name() + ","
                + s.item[3] + ";").collect(Collectors.joining());
    }

    /** The payload of 332 that shows the inventory: its tab, then ITEM-P entries. */
    String bagLine() {
        return "0-" + inventory.stream().map(s -> s.bagEntry() + "/").collect(Collectors.joining());
    }

    /** The payload of 604: strength, agility, toughness, wisdom, intelligence, the base and the points. */
    String trainLine() {
        return stats[0] + ";" + stats[1] + ";" + stats[2] + ";" + stats[4] + ";" + stats[5] + ";5;" + statPoints;
    }

    /** The fourteen numbers of 300. */
    String statsLine() {
        return Arrays.stream(stats).mapToObj(String::valueOf).collect(Collectors.joining(":")) + ":" + portrait;
    }
}
