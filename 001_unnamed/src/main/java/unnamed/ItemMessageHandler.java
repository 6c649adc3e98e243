/*
 * Reads a vault item message of the form "account;item fields" and puts the parsed item into the
 * vault window's item list. handle cuts the account name at the first ';' and parseItem builds the
 * Item from the rest. A task queued on the event dispatch thread then sets the item and the
 * account name and repaints the list. Blank text, or text without ';', is dropped. When parseItem
 * returns null, that null is still passed to setItem.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ItemMessageHandler
  implements MessageHandler
{
  /**
   * Vault window whose item list and account name every accepted message updates.
   */
  private final BankVaultWindow vault;
  
  public ItemMessageHandler(BankVaultWindow vault)
  {
    this.vault = vault;
  }
  
  @Override
  public void handle(String text)
  {
    if (text.isBlank()) {
      return;
    }
    if (!text.contains(";")) {
      return;
    }
    // For "acct;12;Axe;..." the account is "acct" and itemString starts at "12"; an empty account
    // before the first ';' is accepted.
    String accountName = text.substring(0, text.indexOf(";"));
    String itemString = text.substring(accountName.length() + 1, text.length());
    // The remainder needs its own ';' and seven fields, or the item is null.
    final Item item = parseItem(itemString);
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        // The item is set before the account name, and the repaint comes last, all within one
        // queued task.
        ItemMessageHandler.this.vault.getItemList().setItem(item);
        ItemMessageHandler.this.vault.setAccountName(accountName);
        ItemMessageHandler.this.vault.getItemList().repaint();
      }
    });
  }
  
  /**
   * Fields separated by ';' are id, name, description, type, code, size and rank. Requirements
   * (7), prefixes (8) and keyed sections (9 on) are optional. Returns null when there is no ';' or
   * there are fewer than seven fields.
   */
  private Item parseItem(String text)
  {
    if (!text.contains(";")) {
      return null;
    }
    String[] fields = text.split(";");
    if (fields.length >= 7)
    {
      // A non-numeric id, size or rank throws NumberFormatException, and handle then queues
      // nothing.
      int id = Integer.parseInt(fields[0].trim());
      String name = fields[1].trim();
      String description = fields[2].trim();
      String type = fields[3].trim();
      String itemCode = fields[4].trim();
      
      int size = Integer.parseInt(fields[5].trim());
      int rank = Integer.parseInt(fields[6].trim());
      
      Item item = null;
      
      // Requirements and prefixes always start as lists; suffixes, ingredients, tags and sockets
      // stay null unless their keyed section appears.
      ArrayList<Requirement> requirements = new ArrayList();
      ArrayList<NameValue> prefixes = new ArrayList();
      ArrayList<NameValue> suffixes = null;
      ArrayList<NameValue> ingredients = null;
      ArrayList<ActorData> tags = null;
      ArrayList<NameValue> sockets = null;
      // Stays 0 unless a sock section containing '/' sets it.
      int socketCount = 0;
      // Requirements are '/'-separated "name:value:met" entries, e.g. "Str:10:false/Dex:5:true".
      // An empty value gives none.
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
      // Prefixes are '/'-separated "name:value" pairs, e.g. "Fire:5/Cold:3"; an entry without ':'
      // throws ArrayIndexOutOfBoundsException.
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
        // From the tenth field on, each field is "key body", split at its first space. Fields
        // without a space and unknown keys are skipped. A repeated key starts a fresh list, so
        // only its last occurrence counts.
        for (int k = 9; k < fields.length; k++) {
          if (fields[k].contains(" "))
          {
            String key = fields[k].substring(0, fields[k].indexOf(" ")).trim();
            String body = fields[k].substring(fields[k].indexOf(" "), fields[k].length()).trim();
            switch (key)
            {
            case "mod": 
              suffixes = new ArrayList();
              // A body without '/' leaves the suffix list empty but non-null.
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
                  // An ilist entry needs at least eight ':' fields: id, name, level, equipable
                  // flag, colour, two stat fields and description.
                  String[] details = actor.split(":");
                  int tagId = Integer.parseInt(details[0].trim());
                  String tagName = details[1].trim();
                  int tagLevel = Integer.parseInt(details[2].trim());
                  boolean equipable = Boolean.parseBoolean(details[3].trim());
                  
                  // "{c}" stands in for '#', so "{c}00FF00" is decoded as "#00FF00".
                  Color color = Color.decode(details[4].replace("{c}", "#"));
                  
                  String stat1 = details[5];
                  String stat2 = details[6];
                  String tagDescription = details[7];
                  
                  // Each tag takes the outer item's type.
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
                // For body "2:1/Fire:a,b", socketCount becomes 2 and the one group "Fire:a,b" adds
                // (Fire, a) and ("", b).
                String[] groups = body.substring(body.indexOf("/") + 1, body.length()).trim().split("/");
                String header = body.substring(0, body.indexOf("/"));
                socketCount = Integer.parseInt(header.split(":")[0].trim());
                int minimumSockets = Integer.parseInt(header.split(":")[1].trim());
                for (String group : groups)
                {
                  String[] details = group.split(":");
                  String attributeName = details[0].trim();
                  String[] subLists = details[1].trim().split(",");
                  // Only the first value of a group carries the group name; later values get an
                  // empty name.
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
      // armour and shield build a CodedItem carrying the code, sockets and all parsed lists.
      if ((type.equalsIgnoreCase("armour")) || (type.equalsIgnoreCase("shield")))
      {
        // The code keeps its first character and lowercases the rest, so "HELM" becomes "Helm"; an
        // empty code throws.
        String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
        
        CodedItem citem = new CodedItem(id, name, description, code, type, size, rank);
        citem.setRequirements(requirements);
        citem.setPrefixes(prefixes);
        citem.setSuffixes(suffixes);
        citem.setIngredients(ingredients);
        
        citem.setSocketCount(socketCount);
        citem.setSockets(sockets);
        
        return citem;
      }
      if (type.toLowerCase().startsWith("weapon "))
      {
        // The text after the first space is capitalised as the weapon class: "weapon AXE" gives
        // "Axe".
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
        
        return weapon;
      }
      if (type.equalsIgnoreCase("container"))
      {
        // Containers use the rank field as capacity and the ilist section as tags, and attach no
        // requirements or prefixes.
        RankedItem rItem = new RankedItem(id, name, description, type);
        rItem.setSize(size);
        rItem.setCapacity(rank);
        rItem.setTags(tags);
        return rItem;
      }
      // Every other type becomes a plain Item without its code, suffixes or sockets.
      item = new Item(id, name, description, type);
      item.setRequirements(requirements);
      item.setPrefixes(prefixes);
      
      item.setIngredients(ingredients);
      return item;
    }
    // Fewer than seven fields gives null.
    return null;
  }
}
