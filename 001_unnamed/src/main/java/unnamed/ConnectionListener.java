/*
 * Callbacks that SocketConnection invokes from its network thread on connect, incoming data and
 * disconnect.
 */
package unnamed;

public interface ConnectionListener {
    public void onStateChanged(boolean isConnected);

    public void onDisconnected();
    
    public void onData(byte[] bytes);
}
