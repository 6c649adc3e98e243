/*
 * STAND-IN: an item of the stand-in's world (from world.txt) and how many of it lie together.
 */
package stubs;

class ItemStack {

    final String[] item;
    int count;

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
        return item[0] + ":" + item[1] + ":" + count + ":" + (count > 1) + ":" + item[4] + ":" + item[2] + ":" + item[3];
    }

    /** ITEM-C: id,colour,name,qty,flag,type,label. */
    String comma() {
        return item[0] + "," + item[4] + "," + item[1] + "," + count + "," + (count > 1) + "," + item[2] + "," + item[3];
    }
}
