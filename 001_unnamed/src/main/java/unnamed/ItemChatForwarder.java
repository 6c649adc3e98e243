package unnamed;

/**
 * Sends the inventory's item actions to the server: EQ_ACTION with the action and the item's
 * index, or an auction as a chat command.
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
        client.sendCommand(PacketType.EQ_ACTION + action + ";" + panel.inventoryItems.indexOf(item));
    }

    @Override
    public void drop(int quantity, int index) {
        client.sendCommand(PacketType.EQ_ACTION + "drop;" + index + ";" + quantity);
    }

    @Override
    public void tag(int index, String text) {
        client.sendCommand(PacketType.EQ_ACTION + "tag;" + index + ";" + text);
    }

    @Override
    public void auction(int gold, int index, String message) {
        client.sendCommand(PacketType.CHARACTER_SAY + "/auc sell " + index + " " + gold + " " + message);
    }

    @Override
    public void examine(int index) {
        client.sendCommand(PacketType.EQ_ACTION + "info;" + index);
    }
}
