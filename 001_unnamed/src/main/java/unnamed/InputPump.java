/*
 * Runs on its own thread, handing each queued message to the client until the client disconnects
 * or the thread is interrupted.
 */
package unnamed;

class InputPump implements Runnable {

	final SocketConnection2 owner;

	InputPump(SocketConnection2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (owner.client.connected) {
			try {
				String msg = owner.client.pendingMessages.take();
				owner.client.handleMessage(msg);
			} catch (InterruptedException e) {
				break;
			}
		}

	}

}
