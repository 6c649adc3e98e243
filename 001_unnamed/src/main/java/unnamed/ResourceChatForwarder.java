package unnamed;

/**
 * Only setStats sends anything; every other call is ignored.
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
	public void setStats(int str, int dex, int con) {
		// Only con and dex are sent, in that order, and str is dropped. For example, setStats(1,
		// 2, 3) sends "/get 3 2".
		client.sendCommand(PacketType.CHARACTER_SAY + "/get " + con + " " + dex);
	}

	@Override
	public void moveBy(int x, int y) {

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
