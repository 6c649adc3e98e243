package unnamed;

/**
 * Maps the generic handler calls onto trade packets. Method names do not match the packet sent;
 * for example, select sends TRADE_REM.
 */
class TradeChatForwarder implements TradeListener {

	final GameClient chat;

	TradeChatForwarder(final GameClient chat) {
		this.chat = chat;
	}

	@Override
	public void moveTo(int slotIndex, int quantity) {
		// Slot and quantity are separated by one space, so slot 3 and quantity 5 append "3 5".
		chat.sendCommand(PacketType.TRADE_ADD.toString() + slotIndex + " "
				+ quantity);
	}

	@Override
	public void select(int index) {
		chat.sendCommand(PacketType.TRADE_REM.toString() + index);

	}

	@Override
	public void addTradeGold(int gold) {
		chat.sendCommand(PacketType.TRADE_GOLD_ADD.toString() + gold);

	}

	@Override
	public void start() {
		chat.sendCommand(PacketType.TRADE_GOLD_CLR.toString());

	}

	@Override
	public void acceptTrade() {
		chat.sendCommand(PacketType.TRADE_COMPLETE.toString());

	}

	@Override
	public void cancelTrade() {
		// Cancel goes out as a chat line, not as a trade packet.
		chat.sendCommand(PacketType.CHARACTER_SAY + "/trade cancel");

	}

	@Override
	public void depositGold(String spell, int targetId) {

	}

	@Override
	public void withdrawGold(String itemId, int targetId) {

	}

	@Override
	public void attack(int slotIndex, int x) {
		chat.sendCommand(PacketType.TRADE_INFO.toString() + slotIndex + " " + x);

	}

	@Override
	public void dragTo(int slotIndex, int targetId) {

	}

}
