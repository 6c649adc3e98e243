package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Handles a message of the form "account;item fields". It parses the item and shows it with the
 * account name in the vault's item panel.
 */
public class ItemMessageHandler
  implements MessageHandler
{
  private final BankVaultWindow vault;
  
  public ItemMessageHandler(BankVaultWindow vault)
  {
    this.vault = vault;
  }
  
  @Override
  public void handle(String text)
  {
    // Blank messages and messages with no ';' are dropped without touching the UI.
    if (text.isBlank()) {
      return;
    }
    if (!text.contains(";")) {
      return;
    }
    // The account name is the text before the first ';', and the rest becomes the item text.
    // Example: "bob;12;Sword;..." gives "bob" and "12;Sword;...".
    String accountName = text.substring(0, text.indexOf(";"));
    String itemString = text.substring(accountName.length() + 1, text.length());
    // Parsing runs on the calling thread, so a bad number throws here before any UI work is
    // queued. parseItem can return null, and that null goes to setItem unchanged.
    final Item item = parseItem(itemString);
    // Swing components are touched only on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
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
    // split drops trailing empty strings, so empty fields at the end do not count toward the
    // length checks.
    String[] echoNotClientsString = text.split(";");
    if (echoNotClientsString.length >= 7)
    {
      int idUid = Integer.parseInt(echoNotClientsString[0].trim());
      String name = echoNotClientsString[1].trim();
      String description = echoNotClientsString[2].trim();
      String type = echoNotClientsString[3].trim();
      String itemCode = echoNotClientsString[4].trim();
      
      int size = Integer.parseInt(echoNotClientsString[5].trim());
      int rank = Integer.parseInt(echoNotClientsString[6].trim());
      
      Item item = null;
      
      ArrayList<Requirement> requirements = new ArrayList();
      ArrayList<NameValue> prefixes = new ArrayList();
      ArrayList<NameValue> suffixes = null;
      ArrayList<NameValue> ingredients = null;
      ArrayList<ActorData> tags = null;
      ArrayList<NameValue> sockets = null;
      int socketCount = 0;
      // Requirements are '/'-separated "subject:cue:worn" entries, e.g. "Str:10:false/Dex:5:true".
      // An empty value gives none.
      if (echoNotClientsString.length >= 8)
      {
        String value = echoNotClientsString[7].trim();
        if (!value.isEmpty())
        {
          String[] attributeStrings = value.split("/");
          for (String attributeString : attributeStrings)
          {
            String[] attributes = attributeString.split(":");
            String subject = attributes[0].trim();
            String cue = attributes[1].trim();
            
            // parseBoolean gives true only for "true", ignoring case; anything else is false.
            boolean worn = Boolean.parseBoolean(attributes[2].trim());
            Requirement requirement = new Requirement(subject, cue, worn);
            requirements.add(requirement);
          }
        }
      }
      if (echoNotClientsString.length >= 9)
      {
        String value = echoNotClientsString[8].trim();
        if (!value.isEmpty())
        {
          String[] attributeStrings = value.split("/");
          for (String attributeString : attributeStrings)
          {
            String[] attributes = attributeString.split(":");
            String subject = attributes[0].trim();
            String cue = attributes[1].trim();
            
            NameValue prefix = new NameValue(subject, cue);
            prefixes.add(prefix);
          }
        }
      }
      // Each field from index 9 on is "key value", where the key is the text before the first
      // space. Fields without a space and unknown keys are skipped, and a repeated key replaces
      // the earlier list.
      if (echoNotClientsString.length >= 10) {
        for (int k = 9; k < echoNotClientsString.length; k++) {
          if (echoNotClientsString[k].contains(" "))
          {
            String key = echoNotClientsString[k].substring(0, echoNotClientsString[k].indexOf(" ")).trim();
            String veteran = echoNotClientsString[k].substring(echoNotClientsString[k].indexOf(" "), echoNotClientsString[k].length()).trim();
            switch (key)
            {
            case "mod": 
              // A "mod" section with no '/' leaves suffixes as an empty list rather than null.
              suffixes = new ArrayList();
              if (veteran.contains("/"))
              {
                String[] mods = veteran.split("/");
                for (String mod : mods)
                {
                  String[] details = mod.split(":");
                  String lead = details[0].trim();
                  String cueId = details[1].trim();
                  NameValue suffix = new NameValue(lead, cueId);
                  suffixes.add(suffix);
                }
              }
              break;
            case "ilist": 
              tags = new ArrayList();
              if (veteran.contains("/"))
              {
                String[] actors = veteran.split("/");
                for (String actor : actors)
                {
                  String[] details = actor.split(":");
                  int uid = Integer.parseInt(details[0].trim());
                  String lead = details[1].trim();
                  int cue = Integer.parseInt(details[2].trim());
                  boolean reason = Boolean.parseBoolean(details[3].trim());
                  
                  // Colours arrive with "{c}" in place of '#', so "{c}FF0000" decodes as
                  // "#FF0000".
                  Color color = Color.decode(details[4].replace("{c}", "#"));
                  
                  String stat1 = details[5];
                  String stat2 = details[6];
                  String type2 = details[7];
                  
                  ActorData data = new ActorData(uid, cue, lead, type, reason, type2);
                  data.setTint(color);
                  tags.add(data);
                }
              }
              break;
            case "proc": 
              ingredients = new ArrayList();
              if (veteran.contains("/"))
              {
                String[] mods = veteran.split("/");
                for (String mod : mods)
                {
                  String[] details = mod.split(":");
                  String lead = details[0].trim();
                  String cueId = details[1].trim();
                  NameValue ingredient = new NameValue(lead, cueId);
                  ingredients.add(ingredient);
                }
              }
              break;
            case "sock": 
              sockets = new ArrayList();
              if (veteran.contains("/"))
              {
                // the part before the first '/' holds the socket count, the rest lists the socket groups
                Integer.parseInt(veteran.substring(0, veteran.indexOf("/")).split(":")[0]);
                Integer.parseInt(veteran.substring(0, veteran.indexOf("/")).split(":")[1]);
                String[] groups = veteran.substring(veteran.indexOf("/") + 1, veteran.length()).trim().split("/");
                String header = veteran.substring(0, veteran.indexOf("/"));
                String tail = veteran.substring(veteran.indexOf("/"), veteran.length());
                // The header is "count:minimum", e.g. "3:1/..." gives socketCount 3.
                socketCount = Integer.parseInt(header.split(":")[0].trim());
                int minimumSockets = Integer.parseInt(header.split(":")[1].trim());
                String[] lists = tail.split("/");
                for (String group : groups)
                {
                  String[] details = group.split(":");
                  String lead = details[0].trim();
                  String[] subLists = details[1].trim().split(",");
                  // A group "Red:x,y" yields (Red,x) and ("",y). Only the first entry of a group
                  // carries its name.
                  for (int p = 0; p < subLists.length; p++) {
                    if (p == 0)
                    {
                      NameValue socket = new NameValue(lead, subLists[p]);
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
      // The type picks the item subclass. Armour and shield match ignoring case.
      if ((type.equalsIgnoreCase("armour")) || (type.equalsIgnoreCase("shield")))
      {
        // The first character is kept as sent and the rest is lowercased, so "HELM" becomes
        // "Helm". An empty code throws here.
        String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
        
        CodedItem citem = new CodedItem(idUid, name, description, code, type, size, rank);
        citem.setRequirements(requirements);
        citem.setPrefixes(prefixes);
        citem.setSuffixes(suffixes);
        citem.setIngredients(ingredients);
        
        citem.setSocketCount(socketCount);
        citem.setSockets(sockets);
        
        return citem;
      }
      // The trailing space is part of the prefix. The text after the first space becomes the
      // class, capitalised: "weapon AXE" gives "Axe".
      if (type.toLowerCase().startsWith("weapon "))
      {
        String weaponType = type.substring(type.indexOf(" "), type.length()).trim();
        String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
        String weaponClass = weaponType.substring(0, 1).toUpperCase() + weaponType.substring(1, weaponType.length()).toLowerCase();
        
        Weapon weapon = new Weapon(idUid, name, description, code, weaponClass, size, rank, "TEST");
        weapon.setRequirements(requirements);
        weapon.setPrefixes(prefixes);
        weapon.setSuffixes(suffixes);
        weapon.setIngredients(ingredients);
        weapon.setSocketCount(socketCount);
        weapon.setSockets(sockets);
        
        return weapon;
      }
      // A container gets size, rank and tags only; requirements, prefixes and sockets are not
      // attached.
      if (type.equalsIgnoreCase("container"))
      {
        RankedItem rItem = new RankedItem(idUid, name, description, type);
        rItem.setSize(size);
        rItem.setRank2(rank);
        rItem.setTags(tags);
        return rItem;
      }
      // Any other type becomes a plain Item. Suffixes, sockets and tags parsed above are not
      // attached.
      item = new Item(idUid, name, description, type);
      item.setRequirements(requirements);
      item.setPrefixes(prefixes);
      
      item.setIngredients(ingredients);
      return item;
    }
    return null;
  }
}
