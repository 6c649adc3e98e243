package unnamed;

import javax.swing.SwingWorker;

class ChatSendWorker extends SwingWorker {

	final String text;

	final GameClient client;

	ChatSendWorker(final GameClient client, final String text) {
		this.client = client;
		this.text = text;
	}

	@Override
	protected Object doInBackground() {
		// strip the marker from the text, then prefix it once
		String stripped = text.replaceAll("!#~", "").trim();
		// Markers are removed first, so "!#~hi" is sent as "!#~hi", never "!#~!#~hi".
		final String cmd = "!#~" + stripped;
		// This runs off the event thread.
		client.connection.send(cmd.getBytes());
		return null;
	}

}
