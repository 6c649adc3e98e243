/*
 * A bordered panel that shows one hotkey caption in a centred label and holds the command the bar
 * sends for it. The bar and the mouse handler write caption and command directly. The label text
 * is set from caption only during paint, so a new caption appears after the next repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HotkeySlot extends JPanel
{

  public int slot;
  public String caption;
  public String command;
  private Color borderColor = Color.decode("#334040");
  private Color shadowColor = Color.DARK_GRAY;
  private Color dimColor = Color.GRAY;
  private Color textColor = Color.lightGray;
  private JLabel label;
  private static Font labelFont = new Font("Oxygen Mono", Font.PLAIN, 11);
  private static final Logger log = Logger.getLogger(HotkeySlot.class.getName());

  public HotkeySlot(int slot, String caption, String command)
  {
    super.setLayout(null);
    this.slot = slot;
    this.caption = caption;
    this.command = command;
    // The placeholder text is replaced by caption on the first paint.
    this.label = new JLabel("this is text");
    this.label.setForeground(this.textColor);
    this.label.setHorizontalAlignment(SwingConstants.CENTER);
    this.label.setVerticalAlignment(SwingConstants.CENTER);
    this.label.setFont(labelFont);
    // The label is fixed at 81 by 18, the bar's slot size, so in the 82-wide third column the
    // extra pixel lies outside the label.
    this.label.setBounds(0, 0, 81, 18);
    this.label.setOpaque(false);
    super.add(this.label);
  }

  @Override
  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);
    graphics.setColor(this.borderColor);
    // The rectangle is drawn one pixel inside the width and height so that its right and bottom
    // edges stay visible.
    graphics.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
    this.label.setText(this.caption);
  }

  /**
   * getName and setName read and write caption, so any name lookup on a slot sees its caption.
   */
  @Override
  public String getName()
  {
    return this.caption;
  }

  @Override
  public void setName(String caption)
  {
    this.caption = caption;
  }

}
