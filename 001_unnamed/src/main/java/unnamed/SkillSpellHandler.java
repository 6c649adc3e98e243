package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class SkillSpellHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final LearnDialog view;
    private static final Logger log = Logger.getLogger(SkillSpellHandler.class.getName());
    //</editor-fold>

    public SkillSpellHandler(LearnDialog view) {
        this.view = view;
    }

    private void parseCommand(String payload) {
        // requirements;costs;restriction;level;description;type;name[;type-specific values]
        String[] containers = payload.split(";");
        // Fewer than seven fields shows a null detail instead of a new entry.
        if (containers.length >= 7) {
            String requirementSection = containers[0].trim();
            ArrayList<Requirement> requirements = this.parseRequirements(requirementSection);
            String costSection = containers[1].trim();
            ArrayList<NameValue> items = this.parseItemCosts(costSection);
            String restrictionSection = containers[2].trim();
            int level = Integer.parseInt(containers[3].trim());
            // Field 4 becomes the description and field 5 the type; the name and type-specific
            // values start at field 6.
            String classSection = containers[4].trim();
            String nameSection = containers[5].trim();
            String[] args = Arrays.copyOfRange(containers, 6, containers.length);
            String type = nameSection;
            // The type is matched ignoring case; anything other than skill or spell shows nothing.
            if (type.toLowerCase().equals("skill")) {
                this.addSkill(restrictionSection, level, classSection, args, requirements, items);
            } else if (type.toLowerCase().equals("spell")) {
                this.addSpell(restrictionSection, level, classSection, args, requirements, items);
            }
        } else {
            showResult((Item) null);
        }
    }

    private void showResult(Item newItem) {
        SwingUtilities.invokeLater(() -> {
            view.showDetail(newItem);
            view.refreshRows();
            view.repaintDetail();
        });
    }

    private ArrayList<Requirement> parseRequirements(String payload) {
        ArrayList<Requirement> rList = new ArrayList<>();
        // Requirements are split on '-' only when one is present, so a lone requirement yields an
        // empty list. Each has three ':'-separated parts, like "a:10:true"; the flag is true only
        // for "true" in any case.
        if (payload.contains("-")) {
            String[] containers = payload.split("-");
            for (String container : containers) {
                String[] parts = container.split(":");
                String data1 = parts[0].trim();
                String data2 = parts[1].trim();
                boolean data3 = Boolean.parseBoolean(parts[2].trim());
                Requirement requirement = new Requirement(data1, data2, data3);
                rList.add(requirement);
            }
        }
        return rList;
    }

    private ArrayList<NameValue> parseItemCosts(String payload) {
        ArrayList<NameValue> pairs = new ArrayList<>();
        // Likewise, costs need a '¬' to be read at all; each is a ':'-separated pair.
        if (payload.contains("¬")) {
            String[] split1 = payload.split("¬");
            for (String container : split1) {
                String[] buffer = container.split(":");
                String use1 = buffer[0].trim();
                String use2 = buffer[1].trim();
                NameValue pair = new NameValue(use1, use2);

                pairs.add(pair);
            }
        }
        return pairs;
    }

    private void addSkill(String classRestranction, int requiredLevel, String description, String[] payload, ArrayList<Requirement> requirements, ArrayList<NameValue> items) {
        String nameMessy = payload[0].trim().toLowerCase();
        // Capitalises only the first letter after lowercasing: "FIRE BOLT" becomes "Fire bolt". An
        // empty name throws.
        String name = nameMessy.substring(0, 1).toUpperCase() + nameMessy.substring(1, nameMessy.length());
        long cooldown = 0;
        long duration = 0;
        // Cooldown and duration stay zero unless both follow the name.
        if (payload.length > 2) {
            cooldown = Long.parseLong(payload[1].trim());
            duration = Long.parseLong(payload[2].trim());
        }
        Item test = new Skill(0, classRestranction, description, name, requiredLevel, cooldown, duration);
        ((Skill) test).setSkillRequirements(requirements);
        ((Skill) test).setPrefixes(items);
        this.showResult(test);
    }

    private void addSpell(String classRestranction, int requiredLevel, String description, String[] payload, ArrayList<Requirement> requirements, ArrayList<NameValue> items) {
        String nameMessy = payload[0].trim().toLowerCase();
        String name = nameMessy.substring(0, 1).toUpperCase() + nameMessy.substring(1, nameMessy.length());
        // A spell always needs a mana cost right after the name.
        int manaCost = Integer.parseInt(payload[1].trim());
        long cooldown = 0;
        long duration = 0;
        if (payload.length > 3) {
            cooldown = Long.parseLong(payload[2].trim());
            duration = Long.parseLong(payload[3].trim());
        }
        Item test = new Spell(0, classRestranction, description, name, requiredLevel, manaCost, cooldown, duration);
        ((Spell) test).setSpellRequirements(requirements);
        ((Spell) test).setPrefixes(items);
        this.showResult(test);
    }


    @Override
    public void handle(String payload) {
        this.parseCommand(payload);
    }
}
