/*
 * Turns one ';'-separated item message into an Item and shows it in the inventory window. handle
 * reads seven fixed fields (id, name, description, type, code, size, rank), then optional
 * requirement and prefix fields. It then reads keyed sections from the tenth field on and picks an
 * Item subclass from the type text. The finished item is handed to the event dispatch thread,
 * where showDetails runs before reload in one queued task. A malformed number or a short sub-entry
 * throws out of handle, and then nothing is shown.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Parses a full item description and hands it to the inventory window to show, then reloads.
 * Text without ';' or with fewer than seven fields is ignored.
 */
public class ItemDetailHandler2
  implements MessageHandler
{
  private static final Logger LOGGER = Logger.getLogger(ItemDetailHandler2.class.getName());
  /**
   * Window that receives the parsed item; it is set once at construction.
   */
  private final InventoryWindow owner;
  
  public ItemDetailHandler2(InventoryWindow owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void handle(String text)
  {
    if (text.contains(";"))
    {
      final String[] fields = text.split(";");
      if (fields.length >= 7)
      {
        // Integer.parseInt throws NumberFormatException on a non-numeric id, size or rank, which
        // ends handle before anything is queued.
        final int id = Integer.parseInt(fields[0].trim());
        final String name = fields[1].trim();
        final String description = fields[2].trim();
        String type = fields[3].trim();
        final String itemCode = fields[4].trim();
        
        final int size = Integer.parseInt(fields[5].trim());
        final int rank = Integer.parseInt(fields[6].trim());
        
        final Item item;
        
        // Requirements and prefixes start empty, so every branch that sets them passes a list.
        // Suffixes, ingredients, tags and sockets stay null unless their keyed section appears.
        ArrayList<Requirement> requirements = new ArrayList();
        ArrayList<NameValue> prefixes = new ArrayList();
        ArrayList<NameValue> suffixes = null;
        ArrayList<NameValue> ingredients = null;
        ArrayList<ActorData> tags = null;
        ArrayList<NameValue> sockets = null;
        // Stays 0 unless a sock section containing '/' sets it.
        int socketCount = 0;
        // Requirements are '/'-separated "name:value:met" entries. An empty field gives none.
        if (fields.length >= 8)
        {
          String value = fields[7].trim();
          if (!value.isEmpty())
          {
            String[] attributeStrings = value.split("/");
            for (String attributeString : attributeStrings)
            {
              String[] attributes = attributeString.split(":");
              String attributeName = attributes[0].trim();
              String attributeValue = attributes[1].trim();
              
              boolean met = Boolean.parseBoolean(attributes[2].trim());
              Requirement requirement = new Requirement(attributeName, attributeValue, met);
              requirements.add(requirement);
            }
          }
        }
        // Prefixes are '/'-separated "name:value" pairs; an entry without ':' throws
        // ArrayIndexOutOfBoundsException.
        if (fields.length >= 9)
        {
          String value = fields[8].trim();
          if (!value.isEmpty())
          {
            String[] attributeStrings = value.split("/");
            for (String attributeString : attributeStrings)
            {
              String[] attributes = attributeString.split(":");
              String attributeName = attributes[0].trim();
              String attributeValue = attributes[1].trim();
              
              NameValue prefix = new NameValue(attributeName, attributeValue);
              prefixes.add(prefix);
            }
          }
        }
        if (fields.length >= 10) {
          // Each later field is a keyed section "key body", split at its first space. Fields
          // without a space and unknown keys are skipped. A repeated key replaces the earlier
          // list, because each case creates a new one.
          for (int k = 9; k < fields.length; k++) {
            if (fields[k].contains(" "))
            {
              String key = fields[k].substring(0, fields[k].indexOf(" ")).trim();
              String body = fields[k].substring(fields[k].indexOf(" "), fields[k].length()).trim();
              switch (key)
              {
              case "mod": 
                suffixes = new ArrayList();
                // Only a body containing '/' is split; otherwise the suffix list stays empty but
                // non-null.
                if (body.contains("/"))
                {
                  String[] mods = body.split("/");
                  for (String mod : mods)
                  {
                    String[] details = mod.split(":");
                    String attributeName = details[0].trim();
                    String attributeValue = details[1].trim();
                    NameValue suffix = new NameValue(attributeName, attributeValue);
                    suffixes.add(suffix);
                  }
                }
                break;
              case "ilist": 
                tags = new ArrayList();
                if (body.contains("/"))
                {
                  String[] actors = body.split("/");
                  for (String actor : actors)
                  {
                    // Each ilist entry needs at least eight ':' fields: id, name, level, equipable
                    // flag, colour, two stat fields and description.
                    String[] details = actor.split(":");
                    int tagId = Integer.parseInt(details[0].trim());
                    String tagName = details[1].trim();
                    int tagLevel = Integer.parseInt(details[2].trim());
                    boolean equipable = Boolean.parseBoolean(details[3].trim());
                    
                    // Colours arrive with "{c}" in place of '#', so "{c}FF8800" becomes "#FF8800"
                    // before Color.decode.
                    Color color = Color.decode(details[4].replace("{c}", "#"));
                    
                    String stat1 = details[5];
                    String stat2 = details[6];
                    String tagDescription = details[7];
                    
                    // Each tag takes the outer item's type, not a type of its own.
                    ActorData data = new ActorData(tagId, tagLevel, tagName, type, equipable, tagDescription);
                    data.setTint(color);
                    tags.add(data);
                  }
                }
                break;
              case "proc": 
                ingredients = new ArrayList();
                if (body.contains("/"))
                {
                  String[] mods = body.split("/");
                  for (String mod : mods)
                  {
                    String[] details = mod.split(":");
                    String attributeName = details[0].trim();
                    String attributeValue = details[1].trim();
                    NameValue ingredient = new NameValue(attributeName, attributeValue);
                    ingredients.add(ingredient);
                  }
                }
                break;
              case "sock": 
                sockets = new ArrayList();
                if (body.contains("/"))
                {
                  // the part before the first '/' holds the socket count, the rest lists the socket groups
                  Integer.parseInt(body.substring(0, body.indexOf("/")).split(":")[0]);
                  Integer.parseInt(body.substring(0, body.indexOf("/")).split(":")[1]);
                  // For body "3:1/Fire:a,b/Ice:c", the header "3:1" gives socketCount 3, and the
                  // groups are "Fire:a,b" and "Ice:c".
                  String[] groups = body.substring(body.indexOf("/") + 1, body.length()).trim().split("/");
                  String header = body.substring(0, body.indexOf("/"));
                  socketCount = Integer.parseInt(header.split(":")[0].trim());
                  int minimumSockets = Integer.parseInt(header.split(":")[1].trim());
                  for (String group : groups)
                  {
                    String[] details = group.split(":");
                    String attributeName = details[0].trim();
                    String[] subLists = details[1].trim().split(",");
                    // Only a group's first value carries the group name, so "Fire:a,b" yields
                    // (Fire, a) and ("", b).
                    for (int p = 0; p < subLists.length; p++) {
                      if (p == 0)
                      {
                        NameValue socket = new NameValue(attributeName, subLists[p]);
                        sockets.add(socket);
                      }
                      else
                      {
                        NameValue socket = new NameValue("", subLists[p]);
                        sockets.add(socket);
                      }
                    }
                  }
                }
                break;
              }
            }
          }
        }
        // The type picks the subclass: armour or shield, "weapon <class>", container, a type
        // starting with "Gemstone", or a plain Item as the fallback.
        if ((type.equalsIgnoreCase("armour")) || (type.equalsIgnoreCase("shield")))
        {
          // The code keeps its first character as sent and lowercases the rest, so "HELM" becomes
          // "Helm"; an empty code throws StringIndexOutOfBoundsException.
          String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
          
          CodedItem citem = new CodedItem(id, name, description, code, type, size, rank);
          citem.setRequirements(requirements);
          citem.setPrefixes(prefixes);
          citem.setSuffixes(suffixes);
          citem.setIngredients(ingredients);
          
          citem.setSocketCount(socketCount);
          citem.setSockets(sockets);
          item = citem;
        }
        else if (type.toLowerCase().startsWith("weapon "))
        {
          // The weapon class is the text after the first space, capitalised: "Weapon SWORD" gives
          // "Sword".
          String weaponType = type.substring(type.indexOf(" "), type.length()).trim();
          String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
          String weaponClass = weaponType.substring(0, 1).toUpperCase() + weaponType.substring(1, weaponType.length()).toLowerCase();
          
          Weapon weapon = new Weapon(id, name, description, code, weaponClass, size, rank, "TEST");
          weapon.setRequirements(requirements);
          weapon.setPrefixes(prefixes);
          weapon.setSuffixes(suffixes);
          weapon.setIngredients(ingredients);
          weapon.setSocketCount(socketCount);
          weapon.setSockets(sockets);
          
          item = weapon;
        }
        else if (type.equalsIgnoreCase("container"))
        {
          // For containers, the rank field becomes the capacity and the ilist section the tags.
          // Requirements, prefixes and the other sections are not attached.
          RankedItem rItem = new RankedItem(id, name, description, type);
          rItem.setSize(size);
          rItem.setCapacity(rank);
          rItem.setTags(tags);
          item = rItem;
        }
        else if (type.startsWith("Gemstone"))
        {
          // This branch is case-sensitive and keeps the raw code through the five-argument
          // constructor. Like the plain branch, it sets no suffixes or sockets.
          item = new Item(id, name, description, type, itemCode);
          item.setRequirements(requirements);
          item.setPrefixes(prefixes);
          
          item.setIngredients(ingredients);
        }
        else
        {
          item = new Item(id, name, description, type);
          item.setRequirements(requirements);
          item.setPrefixes(prefixes);
          
          item.setIngredients(ingredients);
        }
        // The item is final, so the anonymous task can read it on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            ItemDetailHandler2.this.owner.showDetails(item);
            ItemDetailHandler2.this.owner.reload();
          }
        });
      }
    }
  }
}
