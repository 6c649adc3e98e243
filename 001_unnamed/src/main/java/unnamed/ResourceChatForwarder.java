package unnamed;

/**
 * Only takeItem sends anything; every other call is ignored.
 */
class ResourceChatForwarder implements MessageSink {

	final GameClient client;

	ResourceChatForwarder(final GameClient client) {
		this.client = client;
	}

	@Override
	public void setGold(int gold) {

	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	public void showNotice(String msg, int color) {

	}

	@Override
	public void addLine(String encoded) {

	}

	@Override
	public void removeItem(int itemId) {

	}

	@Override
	public void setPosition(int x, int y) {

	}

	@Override
	public void takeItem(int rowIndex, int index, int amount) {
		// Only the amount and the index are sent, in that order, and the row index is dropped. For
		// example, takeItem(1, 2, 3) sends "/get 3 2".
		client.sendCommand(PacketType.CHARACTER_SAY + "/get " + amount + " " + index);
	}

	@Override
	public void pressItem(int rowIndex, int index) {

	}

	@Override
	public void setLabel(int index, String text) {

	}

	@Override
	public void addEntry(int slot, int itemId, String entry) {

	}

	@Override
	public void setCell(int index, int itemId) {

	}

}
