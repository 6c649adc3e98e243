/*
 * Shows a dark panel with an orange, centred, bordered label that fills it. Mouse input goes to a
 * ButtonMouseListener built from this panel and the callback.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class LabelPanel extends JPanel
{
	private String text;
	static final Color backgroundColor = Color.decode("#242E40");
	static final Color accentColor = Color.decode("#6E2E03");
	static final Color gray = Color.darkGray;
	private final LabelCallback listener;
	private JLabel label;
	private static Font labelFont = new Font(Font.MONOSPACED, Font.BOLD, 11);
	private static Border labelBorder = BorderFactory.createLineBorder(Color.darkGray);
    private static final Logger log = Logger.getLogger(LabelPanel.class.getName());
	
	public LabelPanel(LabelCallback listener)
	{
		this.listener = listener;
		this.setBackground(backgroundColor);
		super.setLayout(null);
		label = new JLabel();
		label.setOpaque(false);
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setVerticalAlignment(JLabel.CENTER);
		label.setForeground(Color.orange);
		label.setFont(labelFont);
		super.add(label);
		label.setBorder(labelBorder);
		super.addMouseListener(new ButtonMouseListener(this, listener));
	}
	
	/**
	 * Keeps the label one pixel smaller than the panel on each axis, so 100x20 gives a 99x19
	 * label. Without this, the null layout would leave the label unsized.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		label.setBounds(0, 0, width-1, height-1);
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Text is copied into the label during painting, so setText shows only after the next
		// repaint. A null text keeps the label's previous text.
		if(text != null)
		{
			label.setText(text);
		}
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
