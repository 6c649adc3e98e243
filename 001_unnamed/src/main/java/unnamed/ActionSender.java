/*
 * Forwards chat-panel callbacks to the server as text commands through GameClient.sendCommand,
 * each built from a PacketType prefix followed by the callback's values.
 */
package unnamed;

class ActionSender implements ChatCallback
{
    final GameClient client;

    ActionSender(GameClient gameClient)
    {
        super();
        this.client = gameClient;
        
    }

    @Override
    public void onToggle(boolean selected, String targetID) 
    {
        // An empty ID sends nothing; otherwise the command reads prefix, true or false, "/", ID.
        if(!targetID.isEmpty())
        {
            this.client.sendCommand(PacketType.TARGET_SELECTED.toString() + selected + "/" + targetID);
        }
    }

    @Override
    public void onMessage(String targetName, String message)
    {
        if(!targetName.isEmpty() && !message.isEmpty())
        {
            this.client.sendCommand(PacketType.ACTION + targetName + ";" + message);
        }
    }
}
