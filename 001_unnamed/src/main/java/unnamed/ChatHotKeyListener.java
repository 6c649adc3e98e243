/*
 * Sends the hotkey's trimmed text to the game client as a say command, prefixed by
 * PacketType.CHARACTER_SAY.
 */
package unnamed;

class ChatHotKeyListener implements HotkeyListener {
    final GameClient client;
    
    ChatHotKeyListener(GameClient client) {
        this.client = client;
    }

    @Override
    public void hotKeyPressed(String string) {
        client.sendCommand(PacketType.CHARACTER_SAY + string.trim());
    }
}
