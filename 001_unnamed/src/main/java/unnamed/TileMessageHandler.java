package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TileMessageHandler implements MessageHandler {
	
	private final StatsPanel stats;
	private final static Logger log = Logger.getLogger(TileMessageHandler.class.getName());

	public TileMessageHandler(final StatsPanel stats)
	{
		this.stats = stats;
	}

	@Override
	public void handle(final String msg) {
		// Expects "health-max", e.g. "12-70". Any other part count is ignored, so a negative number adds
		// an extra part and is dropped.
		final String[] parts = msg.split("-");
		if (parts.length == 2) {
			final int health = Integer.parseInt(parts[0]);
			final int maxHealth = Integer.parseInt(parts[1]);
			SwingUtilities.invokeLater(() -> stats.updateHealth(health, maxHealth));
		}
	}
}
