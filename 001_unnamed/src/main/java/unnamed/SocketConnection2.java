/*
 * Reacts to socket events for one connection. On connect it sends the stored payload and starts an
 * InputPump thread. Incoming bytes are decoded as UTF-8, trimmed and queued for that pump, and a
 * disconnect returns the client to the login form.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

class SocketConnection2 implements ConnectionListener {

	final String payload;

	final GameClient client;

	SocketConnection2(GameClient client, String payload) {
		this.client = client;
		this.payload = payload;
	}

	@Override
	public void onStateChanged(boolean connected) {
		client.connected = connected;
		if (connected) {
			client.connected = connected;
			client.connection.send(payload.getBytes());
			Runnable r = new InputPump(this);
			new Thread(r).start();
		}
	}

	@Override
	public void onDisconnected() {
		client.showConnectionError();
		client.loginPanel.showLoginForm();
		client.connected = false;
		client.connection = null;
	}

	@Override
	public void onData(byte[] bytes) {
		try {
			client.pendingMessages.add(new String(bytes, "UTF-8").trim());
		} catch (UnsupportedEncodingException e) {
			// no recovery needed
		}
	}

}
