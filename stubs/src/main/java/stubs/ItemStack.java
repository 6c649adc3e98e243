/*
 * STAND-IN: an item of the stand-in's world (from world.txt) and how many of it lie together.
 */
package stubs;

class ItemStack {

    final String[] item;
    int count;
    /** The owner's tag, shown instead of the item's label; or null. */
    String tag;

    /** The item's fields: id, name, type, label, colour, description. */
    ItemStack(String[] item, int count) {
        this.item = item;
        this.count = count;
    }

    String name() {
        return item[1];
    }

    /** ITEM-P: id:name:qty:flag:colour:type:label. */
    String colon() {
        return item[0] + ":" + item[1] + ":" + count + ":" + (count > 1) + ":" + item[4] + ":" + item[2] + ":" + label();
    }

    String label() {
        return tag == null ? item[3] : tag;
    }

    /** ITEM-C: id,colour,name,qty,flag (can be tagged),type,label,description, then the four slot fields. */
    String comma() {
        return item[0] + "," + item[4] + "," + item[1] + "," + count + ",true," + item[2] + "," + label() + "," + item[5] + ","
                + slots(",");
    }

    /** ITEM-P as the bag reads it: with the description and the four slot fields. */
    String bagEntry() {
        return colon() + ":" + item[5] + ":" + slots(":");
    }

    /** The count, the level (1 for a container, which the client offers to open), and two zeros. */
    private String slots(String separator) {
        return String.join(separator, String.valueOf(count), item[2].equals("container") ? "1" : "0", "0", "0");
    }
}
