package unnamed;

/**
 * Sends the inventory's item actions to the server: EQ_ACTION with the action and the item's
 * index, or an auction as a chat command. In an opened container's list the index is sent as
 * tab:index.
 */
class ItemChatForwarder implements ItemActionListener {

    final GameClient client;
    final InventoryPanel panel;

    ItemChatForwarder(GameClient client, InventoryPanel panel) {
        this.client = client;
        this.panel = panel;
    }

    @Override
    public void activate(ActorData item) {
        String action = item.getLevel() > 0 ? "open" : item.getDescription().equalsIgnoreCase("equipment") ? "equip" : "use";
        client.sendCommand(PacketType.EQ_ACTION + action + ";" + at(panel.inventoryItems.indexOf(item)));
    }

    @Override
    public void drop(int quantity, int index) {
        client.sendCommand(PacketType.EQ_ACTION + "drop;" + at(index) + ";" + quantity);
    }

    @Override
    public void tag(int index, String text) {
        client.sendCommand(PacketType.EQ_ACTION + "tag;" + at(index) + ";" + text);
    }

    @Override
    public void auction(int gold, int index, String message) {
        client.sendCommand(PacketType.CHARACTER_SAY + "/auc sell " + at(index) + " " + gold + " " + message);
    }

    @Override
    public void examine(int index) {
        client.sendCommand(PacketType.EQ_ACTION + "info;" + at(index));
    }

    private String at(int index) {
        return panel.tab == 0 ? String.valueOf(index) : panel.tab + ":" + index;
    }
}
