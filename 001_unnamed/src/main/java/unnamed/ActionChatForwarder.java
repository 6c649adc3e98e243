/*
 * Forwards each action command to the client behind the ACTION packet prefix, while the no-op
 * callback sends nothing at all.
 */
package unnamed;

class ActionChatForwarder implements CommandSender {

	final GameClient client;

	ActionChatForwarder(final GameClient client) {
		this.client = client;
	}

	@Override
	public void sendAction(final String cmd) {
		client.sendCommand(PacketType.ACTION.toString() + cmd);
	}

	@Override
	public void onActionNoop(String cmd) {
		
	}

}
