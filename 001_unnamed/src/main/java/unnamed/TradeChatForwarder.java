/*
 * Sends trade window actions as packets: a type prefix followed by the arguments, separated by
 * spaces. Cancel goes out as a chat command instead, and the bank and take calls send nothing.
 */
package unnamed;

/**
 * Maps the trade window's actions onto trade packets.
 */
class TradeChatForwarder implements TradeListener {

	final GameClient client;

	TradeChatForwarder(final GameClient client) {
		this.client = client;
	}

	@Override
	public void addItem(int slotIndex, int quantity) {
		// Slot 4 with quantity 2 sends the TRADE_ADD prefix followed by "4 2".
		client.sendCommand(PacketType.TRADE_ADD.toString() + slotIndex + " "
				+ quantity);
	}

	@Override
	public void removeOffer(int index) {
		client.sendCommand(PacketType.TRADE_REM.toString() + index);

	}

	@Override
	public void addTradeGold(int gold) {
		client.sendCommand(PacketType.TRADE_GOLD_ADD.toString() + gold);

	}

	@Override
	public void clearTradeGold() {
		client.sendCommand(PacketType.TRADE_GOLD_CLR.toString());

	}

	@Override
	public void acceptTrade() {
		client.sendCommand(PacketType.TRADE_COMPLETE.toString());

	}

	@Override
	public void cancelTrade() {
		// Cancel goes out as a client line, not as a trade packet.
		client.sendCommand(PacketType.CHARACTER_SAY + "/trade cancel");

	}

	/**
	 * The bank calls and takeItem send nothing from this trade forwarder.
	 */
	@Override
	public void depositGold(String account, int amount) {

	}

	@Override
	public void withdrawGold(String account, int amount) {

	}

	@Override
	public void requestInfo(int slotType, int index) {
		// Slot type comes before the index, space-separated, matching the layout of addItem.
		client.sendCommand(PacketType.TRADE_INFO.toString() + slotType + " " + index);

	}

	@Override
	public void takeItem(int index, int quantity) {

	}

}
