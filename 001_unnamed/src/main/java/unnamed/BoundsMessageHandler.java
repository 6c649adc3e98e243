/*
 * Turns a message of seven semicolon-separated integers into stats-panel updates and then shows
 * the frame. The first six values fill a Position with an empty name, and the seventh sets the
 * points.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class BoundsMessageHandler implements MessageHandler
{
	private final TrainStatFrame mainFrame;
	private final static Logger log = Logger.getLogger(BoundsMessageHandler.class.getName());

	public BoundsMessageHandler(TrainStatFrame mainFrame)
	{
		this.mainFrame = mainFrame;
	}

	@Override
	public void handle(final String msg)
	{
		if(msg.contains(";"))
		{
			final String[] parts = msg.split(";");
			// Any other part count is ignored. A non-numeric part throws NumberFormatException
			// before any update is queued.
			if(parts.length == 7)
			{
				final int strength = Integer.parseInt(parts[0]);
				final int agility = Integer.parseInt(parts[1]);
				final int durability = Integer.parseInt(parts[2]);
				final int wisdom = Integer.parseInt(parts[3]);
				final int luck = Integer.parseInt(parts[4]);
				final int base = Integer.parseInt(parts[5]);
				final int points = Integer.parseInt(parts[6]);
				// Parsing runs on the caller's thread, and only the Swing updates are queued to
				// the event thread.
				SwingUtilities.invokeLater(() ->
				{
					mainFrame.getStatsPanel().setStats(new Position("", strength, agility, durability, wisdom, luck, base));
					mainFrame.getStatsPanel().setPoints(points);
					mainFrame.setVisible(true);
				});
			}
		}
	}
	
}
