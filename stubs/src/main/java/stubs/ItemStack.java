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

    /** ITEM-C: id,colour,name,qty,flag (can be tagged),type,label; a container also its description and level 1. */
    String comma() {
        String line = item[0] + "," + item[4] + "," + item[1] + "," + count + ",true," + item[2] + "," + label();
        return item[2].equals("container") ? line + "," + item[5] + ",0,1,0,0" : line;
    }
}
