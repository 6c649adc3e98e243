/*
 * Turns character-creation events into client actions: a finished character becomes a
 * '/'-separated PLAYER_CREATE command, and going back restores the account panel in the window.
 */
package unnamed;

class PlayerCreateHandler implements CharacterCreateListener
{
    final GameClient client;

    PlayerCreateHandler(GameClient gameClient)
    {
        super();
        this.client = gameClient;
    }

    @Override
    public void onCreate(CharacterData character)
    {
        // getStats() must hold at least six values; indices 0 to 5 are read and sent unchanged.
        int strength = character.getStats()[0];
        int agility = character.getStats()[1];
        int durability = character.getStats()[2];
        int wisdom = character.getStats()[3];
        int luck = character.getStats()[4];
        int base = character.getStats()[5];

        // Stat indices are sent in the order 0/1/2/4/3/5
        String statResult = strength + "/" + agility + "/" + durability + "/" + luck + "/" + wisdom + "/" + base;

        client.sendCommand(PacketType.PLAYER_CREATE + character.getName() + "/" + character.getGender() + "/" + character.getClassName() + "/" + character.getRaceName() + "/" + statResult + "/" + character.getPortraitId());
    }

    @Override
    public void onBack()
    {
        // The window is resized to the account panel's preferred size before that panel becomes
        // the content pane.
        client.window.setSize(client.accountPanel.getPreferredSize());
        client.window.setContentPane(client.accountPanel);
    }
}
