/*
 * Turns one detail payload into a skill or spell shown in the learn dialog. parseCommand splits
 * the fields, parseRequirements and parseItemCosts read the first two sections, and addSkill or
 * addSpell builds the item from the rest. Every outcome that reaches showResult updates the dialog
 * on the Swing event thread. A type other than skill or spell shows nothing.
 */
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
        String[] fields = payload.split(";");
        // Fewer than seven fields shows a null detail instead of a new entry.
        if (fields.length >= 7) {
            String requirementSection = fields[0].trim();
            ArrayList<Requirement> requirements = this.parseRequirements(requirementSection);
            String costSection = fields[1].trim();
            ArrayList<NameValue> items = this.parseItemCosts(costSection);
            String restriction = fields[2].trim();
            int level = Integer.parseInt(fields[3].trim());
            String description = fields[4].trim();
            String type = fields[5].trim();
            // args holds the name and any type-specific values, starting from field 6.
            String[] args = Arrays.copyOfRange(fields, 6, fields.length);
            // Type matching ignores case, so "Skill" and "SKILL" both reach addSkill.
            if (type.toLowerCase().equals("skill")) {
                this.addSkill(restriction, level, description, args, requirements, items);
            } else if (type.toLowerCase().equals("spell")) {
                this.addSpell(restriction, level, description, args, requirements, items);
            }
        } else {
            showResult((Item) null);
        }
    }

    private void showResult(Item newItem) {
        // The detail is shown, the rows refreshed and the detail repainted, in that order, so rows
        // and detail reflect the new item.
        SwingUtilities.invokeLater(() -> {
            view.showDetail(newItem);
            view.refreshRows();
            view.repaintDetail();
        });
    }

    private ArrayList<Requirement> parseRequirements(String payload) {
        ArrayList<Requirement> requirements = new ArrayList<>();
        // Requirements are '-'-separated name:value:met triples. For example,
        // "Level:5:true-Gold:10:false" gives two entries, the first one met. Without any '-', even
        // a single requirement yields an empty list.
        if (payload.contains("-")) {
            String[] fields = payload.split("-");
            for (String entry : fields) {
                // An entry with fewer than three ':' parts throws.
                String[] parts = entry.split(":");
                String name = parts[0].trim();
                String value = parts[1].trim();
                boolean met = Boolean.parseBoolean(parts[2].trim());
                Requirement requirement = new Requirement(name, value, met);
                requirements.add(requirement);
            }
        }
        return requirements;
    }

    private ArrayList<NameValue> parseItemCosts(String payload) {
        ArrayList<NameValue> pairs = new ArrayList<>();
        // Costs are '¬'-separated name:value pairs. As with requirements, a single pair without a
        // separator yields an empty list.
        if (payload.contains("¬")) {
            String[] entries = payload.split("¬");
            for (String entry : entries) {
                String[] parts = entry.split(":");
                String name = parts[0].trim();
                String value = parts[1].trim();
                NameValue pair = new NameValue(name, value);

                pairs.add(pair);
            }
        }
        return pairs;
    }

    private void addSkill(String restriction, int requiredLevel, String description, String[] payload, ArrayList<Requirement> requirements, ArrayList<NameValue> items) {
        String lowered = payload[0].trim().toLowerCase();
        // The name is lower-cased and then capitalised, so " fIRE bolt" becomes "Fire bolt". An
        // empty name throws at substring.
        String name = lowered.substring(0, 1).toUpperCase() + lowered.substring(1, lowered.length());
        long cooldown = 0;
        long duration = 0;
        // Cooldown and duration are read only when both are present; otherwise both stay 0. For
        // example, args ["bash","30","5"] gives cooldown 30 and duration 5.
        if (payload.length > 2) {
            cooldown = Long.parseLong(payload[1].trim());
            duration = Long.parseLong(payload[2].trim());
        }
        // The id passed here is always 0.
        Skill skill = new Skill(0, restriction, description, name, requiredLevel, cooldown, duration);
        skill.setSkillRequirements(requirements);
        skill.setPrefixes(items);
        this.showResult(skill);
    }

    private void addSpell(String restriction, int requiredLevel, String description, String[] payload, ArrayList<Requirement> requirements, ArrayList<NameValue> items) {
        String lowered = payload[0].trim().toLowerCase();
        String name = lowered.substring(0, 1).toUpperCase() + lowered.substring(1, lowered.length());
        // A spell needs a mana cost as its second argument and throws without one, unlike the
        // optional timings after it.
        int manaCost = Integer.parseInt(payload[1].trim());
        long cooldown = 0;
        long duration = 0;
        // The timings come from the third and fourth arguments, shifted one place by the mana
        // cost.
        if (payload.length > 3) {
            cooldown = Long.parseLong(payload[2].trim());
            duration = Long.parseLong(payload[3].trim());
        }
        Spell spell = new Spell(0, restriction, description, name, requiredLevel, manaCost, cooldown, duration);
        spell.setSpellRequirements(requirements);
        spell.setPrefixes(items);
        this.showResult(spell);
    }


    @Override
    public void handle(String payload) {
        this.parseCommand(payload);
    }
}
