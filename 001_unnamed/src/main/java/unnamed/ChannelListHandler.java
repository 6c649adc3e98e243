/*
 * Turns a server message of trade offers into ActorData items for the trade window. The first
 * character is a one-digit offer type, and the rest holds rows separated by ";" with fields
 * separated by ",". The finished list and the type go to TradeWindow.setOffers on the Swing event
 * thread.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ChannelListHandler implements MessageHandler {
    private final TradeWindow window;
    
    public ChannelListHandler(TradeWindow window) {
        this.window = window;
    }
    
    @Override
    public void handle(String msg) {
        // A non-digit first character throws NumberFormatException, and an empty message throws
        // from substring.
        int type = Integer.parseInt(msg.substring(0, 1));
        String data = msg.substring(1, msg.length());
        
        ArrayList offers = new ArrayList();
        // Rows are read only when a ";" is present, so a single row sent without a trailing ";"
        // yields an empty list. For example, "2" followed by "5,{c}ff0000,Weapon,3,true,Sword;"
        // gives type 2 and one item with id 5, whose tint is decoded as "#ff0000".
        if (data.contains(";")) {
            String[] rows = data.split(";");
            for (String row : rows) {
                String[] fields = row.split(",");
                final int id = Integer.parseInt(fields[0].trim());
                final Color tint = Color.decode(fields[1].replace("{c}", "#"));
                final String category = fields[2].trim();
                final int quality = Integer.parseInt(fields[3].trim());
                final boolean equipable = Boolean.parseBoolean(fields[4].trim());
                final String itemName = fields[5].trim();
                String effect = "";
                // A row with 7 to 10 fields gets an effect but keeps the default count, level,
                // power and rank. Only rows of 11 or more fields fill those, with fields 9 and 10
                // stored as power and rank.
                if (fields.length >= 7) effect = fields[6].trim();
                ActorData item = new ActorData(id, quality, category, itemName, equipable, effect);
                item.setTint(tint);
                if (fields.length >= 11) {
                    final int count = Integer.parseInt(fields[7].trim());
                    final int level = Integer.parseInt(fields[8].trim());
                    final int armor = Integer.parseInt(fields[9].trim());
                    final int rangedArmor = Integer.parseInt(fields[10].trim());
                    item.setLevel(level);
                    item.setCount(count);
                    item.setPower(armor);
                    item.setRank(rangedArmor);
                }
                offers.add(item);
            }
        }
        
        SwingUtilities.invokeLater(() -> window.setOffers(type, offers));
    }
    
}
