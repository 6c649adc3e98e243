package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TileMessageHandler implements MessageHandler {
	
	private final StatsPanel gameMap;
	private final static Logger log = Logger.getLogger(TileMessageHandler.class.getName());

	public TileMessageHandler(final StatsPanel mapView)
	{
		this.gameMap = mapView;
	}

	@Override
	public void handle(final String msg) {
		// Expects "x-y", e.g. "12-7". Any other part count is ignored, so a negative number adds
		// an extra part and is dropped.
		final String[] parts = msg.split("-");
		if (parts.length == 2) {
			final int xCoord = Integer.parseInt(parts[0]);
			final int yCoord = Integer.parseInt(parts[1]);
			SwingUtilities.invokeLater(() -> gameMap.updateHealth(xCoord, yCoord));
		}
	}
}
