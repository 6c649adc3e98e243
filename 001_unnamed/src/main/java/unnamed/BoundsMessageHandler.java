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
			if(parts.length == 7)
			{
				final int minX = Integer.parseInt(parts[0]);
				final int maxX = Integer.parseInt(parts[1]);
				final int minY = Integer.parseInt(parts[2]);
				final int maxY = Integer.parseInt(parts[3]);
				final int mx = Integer.parseInt(parts[4]);
				final int my = Integer.parseInt(parts[5]);
				final int grid = Integer.parseInt(parts[6]);
				// Parsed on the calling thread, applied on the event thread.
				SwingUtilities.invokeLater(() ->
				{
					mainFrame.getStatsPanel().setPosition(new Position("", minX, maxX, minY, maxY, mx, my));
					mainFrame.getStatsPanel().setGrid(grid);
					mainFrame.setVisible(true);
				});
			}
		}
	}
	
}
