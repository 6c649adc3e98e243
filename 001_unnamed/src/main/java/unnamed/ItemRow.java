/*
 * Draws one row of an item list. The row shows an ImageCache icon, a numbered title line built
 * from the ActorData's power, quantity and level, an optional subtitle, and an amount field with a
 * Get button at the right edge. setItem stores the data and prefills the amount, and
 * paintComponent reads the data on each repaint. The Get button's listener receives this row, and
 * fireRemove raises a "remove" property change that carries the row.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ItemRow extends JPanel
{
	private Color backgroundColor = Color.decode("#14181C");
	private Color borderColor = Color.decode("#334040");
	private JTextField amountField = new JTextField("1", 2);
	private JButton fetchButton = new JButton("Get");
	private static Font labelFont = new Font("SansSerif", Font.PLAIN, 11);
	private ActorData item;
	/**
	 * Shown as the number before the title. It stays 0 until setIndex is called.
	 */
	private int index = 0;

    public ItemRow() {
        this.setMinimumSize(new Dimension(100, 38));
        this.setBackground(this.backgroundColor);
        setBorder(BorderFactory.createLineBorder(borderColor));
        fetchButton.setUI(new CLButton());
		this.initLayout();
	}
	
	public int getAmount()
	{
		// Clamped to 1..quantity, e.g. "50" with quantity 20 gives 20 and "0" gives 1. Non-numeric
		// text throws NumberFormatException, and a null item throws NullPointerException.
		int amt = Integer.parseInt(this.amountField.getText().trim());
		if(amt > item.getQuantity()) { amt = item.getQuantity(); }
		if(amt < 1) { amt = 1; }
		return amt;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(final int index)
	{
		this.index = index;
	}
	
	private void initLayout()
	{
		// Trailing alignment puts the field and the button at the right edge. The 16-pixel
		// vertical gap pushes them down beside the two text lines.
		setLayout(new FlowLayout(FlowLayout.TRAILING, 1, 16));
		amountField.setPreferredSize(new Dimension(1, 18));
		fetchButton.setPreferredSize(new Dimension(30, 18));
		amountField.setBorder(BorderFactory.createLineBorder(Color.gray));
		amountField.setBackground(Theme.DEEP_BACKGROUND);
		amountField.setForeground(Color.lightGray);
		amountField.setCaretColor(Color.GRAY);
		fetchButton.addActionListener(new RefreshActionListener(this));
		add(amountField);
		add(fetchButton);
	}
	
	
	void fireRemove()
	{
		// The old value is null and the new value is this row, so the event always fires and
		// listeners get the row from getNewValue.
		super.firePropertyChange("remove", null, this);
	}
	
	public ActorData getItem()
	{
		return this.item;
	}
	
	public void setItem(final ActorData item)
	{
		this.item = item;
		if (item != null)
		{
			// The field starts at the full quantity, so Get asks for the maximum by default.
			amountField.setText(item.getQuantity() +"");
		}
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(this.item != null)
		{	
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setFont(labelFont);
			// A 35x35 frame holds the icon drawn at 34x34 inside it. The text starts at x=42,
			// clear of the frame.
			g.drawRect(1, 1, 35, 35);
			g2d.drawImage(ImageCache.getImage(item.getIconId()), 2, 2, 34, 34, this);
			// The title takes the item's tint, and the subtitle later switches to a fixed colour.
			g.setColor(this.item.getTint());
			// If power > 0, the title shows [rank/power], plus (quantity) when quantity is above 1.
			// Otherwise it shows (quantity) if quantity is above 1, else (count/level) if level > 0.
			if(item.getPower() > 0)
			{
				if(item.getQuantity() > 1)
				{
					// For example, index 3, title Sword, quantity 2, rank 1 and power 5 give "3.
					// Sword (2) [1/5]".
					g.drawString(index + ". " + item.getTitle() + " (" + item.getQuantity() + ") [" + item.getRank() + "/" + item.getPower() + "]", 42, 14);
				}
				else
				{
					g.drawString (index + ". " + item.getTitle() + " [" + item.getRank() + "/" + item.getPower() + "]", 42, 14);
				}
			}
			else if(item.getQuantity() > 1)
			{
				g.drawString (index + ". " + item.getTitle() + " (" + item.getQuantity() + ")", 42, 14);
			}
			else if(item.getLevel() > 0)
			{
				// Two leading spaces set the count apart, as in "4. Ore  (3/10)".
				final String countstr = "  (" + item.getCount() + "/" + item.getLevel() + ")";
				g.drawString (index + ". " + item.getTitle() + countstr, 42, 14);
			}
			else
			{
				g.drawString (index + ". " + item.getTitle(), 42, 14);
			}
			// Set during paint, so the amount field appears only after a repaint and only for
			// quantities above 1.
			if (item.getQuantity() > 1)
			{
				this.amountField.setVisible(true);
			}
			else
			{
				this.amountField.setVisible(false);
			}
			// The subtitle goes on a second baseline at y=30, and only when it is non-empty.
			if(item.getSubtitle() != null && !item.getSubtitle().isEmpty())
			{
				g.setColor(Color.decode("#006080"));
				g.drawString(this.item.getSubtitle(), 42, 30);
			}
			
		}
	}
}
