/*
 * Answers party and trade invitations. When a property change carries one of four accept or
 * decline values, it sends the matching slash command as a CHARACTER_SAY line.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChatPropertyListener implements PropertyChangeListener {

	final GameClient client;


	ChatPropertyListener(final GameClient client) {
		this.client = client;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent)
	{
		// The new value is cast to String before matching, and any string outside these four cases
		// falls through without sending anything.
		switch((String)propertyChangeEvent.getNewValue()){
		case "party_accept":
			client.sendCommand(PacketType.CHARACTER_SAY+"/party accept");
			return;
		case "party_decline":
			client.sendCommand(PacketType.CHARACTER_SAY+"/party decline");
			return;
		case "trade_accept":
			client.sendCommand(PacketType.CHARACTER_SAY+"/trade accept");
			return;
		case "trade_decline":
			client.sendCommand(PacketType.CHARACTER_SAY+"/trade decline");
			return;
		}
	}

}
