/*
 * Paints one cooldown slot as a 16-pixel ImageCache icon inside a frame, green normally and red
 * when the cooldown reports danger. Tooltips are styled by createToolTip and driven by a
 * CooldownTooltipListener.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.text.SimpleDateFormat;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.border.Border;

class SlotPanel2 extends JPanel
{
	Cooldown slot;
	private int size = 16;
	private Color okColor = Color.decode("#0D751B");
	private Color errorColor = Color.decode("#750D0D");
	static SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private static final Logger log = Logger.getLogger(SlotPanel2.class.getName());
	
	public SlotPanel2()
	{
		super.setLayout(null);
		super.setOpaque(false);
		super.addMouseListener(new CooldownTooltipListener(this));
	}
	
	void setTooltip(String str)
	{
		super.setToolTipText(str);
	}
	
	/**
	 * Swing calls this for each tooltip it shows, so every tooltip gets the deep background,
	 * orange text and etched border.
	 */
	public JToolTip createToolTip()
	{
		JToolTip tip = new JToolTip();
		tip.setBackground(Theme.DEEP_BACKGROUND);
		tip.setForeground(Color.ORANGE);
		Border whiteSpaceBorder = BorderFactory.createEtchedBorder(Color.white, Theme.BACKGROUND);
		tip.setBorder(whiteSpaceBorder);
		return tip;
	}
	
	public void setSlot(Cooldown cooldown)
	{
		this.slot = cooldown;
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(slot != null)
		{
			if(slot.isDangerous())
			{
				g.setColor(errorColor);
			}
			else
			{
				g.setColor(okColor);
			}
			// drawRect with size 16 spans 17 pixels, from 0 to 16. The 15x15 image drawn from
			// (1,1) therefore leaves the frame visible.
			g.drawRect(0, 0, size, size);
			Image image = ImageCache.getImage(slot.getId());
			g.drawImage(image, 1, 1, size-1, size-1, this);
		}
	}
}
