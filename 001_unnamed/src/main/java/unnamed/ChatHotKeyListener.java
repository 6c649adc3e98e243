package unnamed;

class ChatHotKeyListener implements HotkeyListener {
    final GameClient chat;
    
    ChatHotKeyListener(GameClient chat) {
        this.chat = chat;
    }

    @Override
    public void hotKeyPressed(String string) {
        // Trimmed text goes after the CHARACTER_SAY prefix and is sent as one command.
        chat.sendCommand(PacketType.CHARACTER_SAY + string.trim());
    }
}
