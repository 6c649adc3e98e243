/*
 * Parses a ';'-separated list of items into ActorData and loads them into the inventory window in
 * order. Each item has five ','-separated fields: id, description, colour, title and label.
 * Restarting the window and adding entries happen on the calling thread; only showContents is
 * deferred to the Swing event thread.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ItemListHandler2 implements MessageHandler {
    private InventoryWindow window;

    public ItemListHandler2(InventoryWindow window){
        this.window = window;
    }

    @Override
    public void handle(String data) {
        ArrayList newItems = new ArrayList();
        // Data without ';' adds nothing, so the window is restarted empty. A single record
        // therefore needs a trailing ';', as in "1,a,b,c,d;".
        if(data.contains(";")) {
            String[] records = data.split(";");
            for (String s : records) {
                String[] fields = s.split(",");
                int id = Integer.parseInt(fields[0].trim());
                String description = fields[1].trim();
                // The {c} marker becomes '#', so Color.decode reads the field as hex. A record
                // with fewer than five fields throws ArrayIndexOutOfBoundsException.
                String color = fields[2].replace("{c}", "#");
                String title = fields[3].trim();
                String label = fields[4].trim();
                ActorData item = new ActorData(id, 1, title, label, false, null);
                item.setLabel(label);
                item.setDescription(description);
                item.setTint(Color.decode(color.trim()));
                newItems.add(item);
            }
        }
        // The window is restarted even when the list is empty.
        window.startEquipment();
        for(Object o  : newItems){    ActorData item = (ActorData)o;
            window.addEntry(item.getLabel(), item);
        }
        newItems.clear();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                window.showContents();
            }});
    }
}
