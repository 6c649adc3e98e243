/*
 * Parses one item description message into an item object and shows it in the trade window's item
 * list. The message is split on ";" into fixed positional fields, then optional requirement and
 * attribute lists, then keyword sections for modifiers, procs, sockets and contained entries. The
 * item type chooses the class that is built. Armour and shield give a CodedItem, a type starting
 * with "weapon " gives a Weapon, container gives a RankedItem, and any other type gives a plain
 * Item. Parsing runs on the calling thread, and only the final setItem and repaint are queued on
 * the Swing event thread.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ItemLineParser implements MessageHandler {

    private final TradeWindow window;
    private static final Logger logger = Logger.getLogger(ItemLineParser.class.getName());

    public ItemLineParser(TradeWindow window) {
        this.window = window;
    }

    @Override
    public void handle(String content) {
        String code, name, subtitle, type, fieldName, fieldValue;
        int id, rank, size;
        boolean met;

        // A message without ";", or with fewer than seven segments, is ignored and the window is
        // not touched.
        if (content.contains(";")) {
            String[] segments = content.split(";");

            // Fields by position: 0 id, 1 name, 2 subtitle, 3 type, 4 code, 5 size, 6 rank, 7
            // requirements, 8 attributes, 9 onward keyword sections. Integer.parseInt throws
            // NumberFormatException on non-numeric text, and that goes up to the caller.
            if (segments.length >= 7) {
                id = Integer.parseInt(segments[0].trim());
                name = segments[1].trim();
                subtitle = segments[2].trim();
                type = segments[3].trim();
                code = segments[4].trim();
                size = Integer.parseInt(segments[5].trim());
                rank = Integer.parseInt(segments[6].trim());
                // Reused, first for the requirement text and then for the attribute text.
                String modifierRawString = null;
                ArrayList<Requirement> requirements = new ArrayList<>();
                ArrayList<NameValue> prefixes = new ArrayList<>();
                // These four stay null until their keyword section appears. An item without a
                // "mod" section therefore passes null to setSuffixes, while requirements and
                // prefixes are always lists, possibly empty.
                ArrayList<NameValue> modifiers = null;
                ArrayList<NameValue> procs = null;
                ArrayList<NameValue> sockets = null;
                ArrayList<ActorData> tags = null;

                // Stays 0 unless a "sock" section with a "/" is parsed.
                int socketDepth = 0;

                // requirements: name:value:flag entries separated by "/"
                if (segments.length >= 8) {
                    modifierRawString = segments[7].trim();

                    // An empty list is not parsed at all. "str:10:true" alone yields one
                    // requirement, and "str:10:true/dex:5:false" yields two. Each entry needs
                    // three ":" fields. Boolean.parseBoolean gives false for anything but "true"
                    // in any case.
                    if (!modifierRawString.isEmpty()) {
                        String[] components = modifierRawString.split("/");
                        Requirement requirement;

                        for (String component : components) {
                            // An entry with fewer than three ":" fields throws
                            // ArrayIndexOutOfBoundsException, which reaches the caller.
                            String[] componentInfo = component.split(":");
                            fieldName = componentInfo[0].trim();
                            fieldValue = componentInfo[1].trim();
                            met = Boolean.parseBoolean(componentInfo[2].trim());
                            requirement = new Requirement(fieldName, fieldValue, met);
                            requirements.add(requirement);
                        }
                    }
                }
                if (segments.length >= 9) {
                    modifierRawString = segments[8].trim();
                    // Attributes follow the same rule: name:value pairs, and they are parsed only
                    // when the field is not empty.
                    if (!modifierRawString.isEmpty()) {
                        String[] components = modifierRawString.split("/");
                        for (String component : components) {
                            // Only the first two ":" fields are read. Extra ones are ignored, and
                            // fewer than two throws ArrayIndexOutOfBoundsException.
                            String[] componentInfo = component.split(":");
                            fieldName = componentInfo[0].trim();
                            fieldValue = componentInfo[1].trim();
                            prefixes.add(new NameValue(fieldName, fieldValue));
                        }
                    }
                }
                // remaining segments are "<keyword> <data>" sections
                if (segments.length >= 10) {
                    for (int s = 9; s < segments.length; s++) {
                        // A section without a space is skipped. The keyword is the text before the
                        // first space and is matched case-sensitively. The rest, trimmed, becomes
                        // fieldValue.
                        if (segments[s].contains(" ")) {
                            fieldName = segments[s].substring(0, segments[s].indexOf(" ")).trim();
                            fieldValue = segments[s].substring(segments[s].indexOf(" "), segments[s].length()).trim();
                            switch (fieldName) {
                                case "mod" -> {
                                    // A repeated "mod" section replaces the earlier list. Entries
                                    // are read only when the value contains "/": "mod str:5/dex:2"
                                    // gives two modifiers, but "mod str:5" alone gives an empty
                                    // list.
                                    modifiers = new ArrayList<>();
                                    if (fieldValue.contains("/")) {
                                        String[] components = fieldValue.split("/");

                                        for (String component : components) {
                                            String[] componentInfo = component.split(":");
                                            String componentName = componentInfo[0].trim();
                                            String componentValue = componentInfo[1].trim();

                                            modifiers.add(new NameValue(componentName, componentValue));
                                        }
                                    }
                                }
                                case "proc" -> {
                                    // Follows the same rules as mod, including the empty list for
                                    // a single entry without "/".
                                    procs = new ArrayList<>();
                                    if (fieldValue.contains("/")) {
                                        String[] components = fieldValue.split("/");

                                        for (String component : components) {
                                            String[] componentInfo = component.split(":");
                                            String componentName = componentInfo[0].trim();
                                            String componentValue = componentInfo[1].trim();

                                            procs.add(new NameValue(componentName, componentValue));
                                        }
                                    }
                                }
                                case "sock" -> {
                                    sockets = new ArrayList<>();
                                    if (fieldValue.contains("/")) {
                                        // header "depth:value" precedes the socket entries; values are only validated
                                        String[] firstComponent = fieldValue.substring(0, fieldValue.indexOf("/")).split(":");
                                        Integer.parseInt(firstComponent[0]);
                                        Integer.parseInt(firstComponent[1]);
                                        // Everything after the first "/" is the list of socket
                                        // entries. For "sock 2:0/ruby:a,b" the header is "2:0" and
                                        // the only entry is "ruby:a,b".
                                        String[] components = fieldValue.substring(fieldValue.indexOf("/") + 1, fieldValue.length()).trim().split("/");

                                        String componentRaw = fieldValue.substring(0, fieldValue.indexOf("/"));
                                        String[] cSplit = componentRaw.split(":");

                                        // Only the first header number is stored, giving
                                        // socketDepth 2 in that example. The second number must
                                        // parse but is not kept.
                                        socketDepth = Integer.parseInt(cSplit[0].trim());
                                        Integer.parseInt(cSplit[1].trim());

                                        for (String component : components) {
                                            String[] componentInfo = component.split(":");
                                            String componentName = componentInfo[0].trim();
                                            String[] componentValue = componentInfo[1].trim().split(",");

                                            // Each comma-separated value becomes its own socket
                                            // entry, and only the first one carries the name.
                                            // "ruby:a,b" adds (ruby, a) and then ("", b). The
                                            // values are not trimmed.
                                            for (int ct = 0; ct < componentValue.length; ct++) {
                                                if (ct == 0) {
                                                    sockets.add(new NameValue(componentName, componentValue[ct]));
                                                } else {
                                                    sockets.add(new NameValue("", componentValue[ct]));
                                                }
                                            }

                                        }
                                    }
                                }
                                case "ilist" -> {
                                    // Each entry needs eight ":" fields: id, title, level,
                                    // stackable flag, tint, two further fields and a description.
                                    // Every entry gets the outer item's type. The tint uses the
                                    // same "{c}" to "#" rewrite as the inventory lines, and like
                                    // mod, a single entry without "/" gives an empty list.
                                    tags = new ArrayList<>();
                                    if (fieldValue.contains("/")) {
                                        String[] components = fieldValue.split("/");

                                        for (String component : components) {
                                            String[] componentInfo = component.split(":");
                                            int entryId = Integer.parseInt(componentInfo[0].trim());
                                            String entryTitle = componentInfo[1].trim();
                                            int entryLevel = Integer.parseInt(componentInfo[2].trim());
                                            boolean stackable = Boolean.parseBoolean(componentInfo[3].trim());
                                            Color tint = Color.decode(componentInfo[4].replace("{c}", "#"));
                                            String entryField5 = componentInfo[5];
                                            String entryField6 = componentInfo[6];
                                            String description = componentInfo[7];
                                            ActorData listItem = new ActorData(entryId, entryLevel, entryTitle, type, stackable, description);
                                            listItem.setTint(tint);
                                            tags.add(listItem);
                                        }
                                    }
                                }
                                // Unknown keywords are ignored.
                                default -> {
                                }
                            }
                        }
                    }
                }

                //if it's of type armour or shield
                if (type.equalsIgnoreCase("armour") || type.equalsIgnoreCase("shield")) {
                    // The first character stays as sent and the rest is lowercased, so "IRON HELM"
                    // becomes "Iron helm". An empty code throws StringIndexOutOfBoundsException.
                    code = code.charAt(0) + code.substring(1, code.length()).toLowerCase().trim();
                    CodedItem c = new CodedItem(id, name, subtitle, code, type, size, rank);
                    c.setRequirements(requirements);
                    c.setPrefixes(prefixes);
                    c.setSuffixes(modifiers);
                    c.setIngredients(procs);
                    c.setSocketCount(socketDepth);
                    c.setSockets(sockets);

                    // The item is fully built before the task is queued. Only setItem and repaint
                    // run on the event thread.
                    SwingUtilities.invokeLater(() -> {
                        window.getItemList().setItem(c);
                        window.getItemList().repaint();
                    });

                } else if (type.toLowerCase().startsWith("weapon ")) {
                    // Because type was trimmed, a match always has text after the first space.
                    // "weapon LONG sword" gives weaponClass "Long sword", with only its first
                    // letter uppercased.
                    String weaponClass = type.substring(type.indexOf(" "), type.length()).trim();
                    // The code gets the same first-character rule as armour, and an empty code
                    // throws here too.
                    code = code.charAt(0) + code.substring(1, code.length()).toLowerCase().trim();
                    weaponClass = weaponClass.substring(0, 1).toUpperCase() + weaponClass.substring(1, weaponClass.length()).toLowerCase();

                    Weapon w = new Weapon(id, name, subtitle, code, weaponClass, size, rank, "TEST");
                    w.setRequirements(requirements);
                    w.setPrefixes(prefixes);
                    w.setSuffixes(modifiers);
                    w.setIngredients(procs);
                    w.setSocketCount(socketDepth);
                    w.setSockets(sockets);

                    SwingUtilities.invokeLater(() -> {
                        window.getItemList().setItem(w);
                        window.getItemList().repaint();
                    });
                } else if (type.equalsIgnoreCase("container")) {
                    // Containers keep only size, rank and the ilist contents. Requirements,
                    // attributes, modifiers, procs and sockets are dropped.
                    RankedItem item = new RankedItem(id, name, subtitle, type);
                    item.setSize(size);
                    // The rank field is stored as the container's capacity.
                    item.setCapacity(rank);
                    item.setTags(tags);

                    SwingUtilities.invokeLater(() -> {
                        window.getItemList().setItem(item);
                        window.getItemList().repaint();
                    });
                } else {
                    // Other types keep requirements, attributes and procs. Size, rank, modifiers
                    // and sockets are dropped.
                    Item i = new Item(id, name, subtitle, type);
                    i.setRequirements(requirements);
                    i.setPrefixes(prefixes);
                    i.setIngredients(procs);

                    SwingUtilities.invokeLater(() -> {
                        window.getItemList().setItem(i);
                        window.getItemList().repaint();
                    });
                }
            }
        }
    }
}
