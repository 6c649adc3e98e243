/*
 * Mouse listener shared by all slots of one HotkeyBar: it tints a slot on hover and press, and on
 * a click it either opens the bar's editor or sends the slot's command.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class HotkeySlotMouseHandler extends MouseAdapter
{

  final HotkeyBar bar;

  HotkeySlotMouseHandler(HotkeyBar bar)
  {
    this.bar = bar;
  }

  /**
   * createSlot registers this handler only on HotkeySlot components, which is why the casts hold.
   */
  @Override
  public void mouseEntered(MouseEvent event)
  {
    ((HotkeySlot) event.getComponent()).setBackground(this.bar.hoverColor);
  }

  @Override
  public void mouseExited(MouseEvent event)
  {
    ((HotkeySlot) event.getComponent()).setBackground(this.bar.normalColor);
  }

  @Override
  public void mouseReleased(MouseEvent event)
  {

  }

  @Override
  public void mousePressed(MouseEvent event)
  {
    ((HotkeySlot) event.getComponent()).setBackground(this.bar.pressedColor);
  }

  /**
   * Apart from resetting the colour, a click does nothing until the bar has a listener. A right
   * click on pages 1 to 3 edits that page. The /hotkeys command opens the editor with no set and
   * page -1, and an empty command is ignored. /inventory is sent to the listener and then shows
   * the inventory window, which needs setInventoryWindow to have been called.
   */
  @Override
  public void mouseClicked(MouseEvent event)
  {
    HotkeySlot slot = ((HotkeySlot) event.getComponent());
    slot.setBackground(this.bar.normalColor);
    if (this.bar.hotkeyListener != null)
    {
      // The first page cannot be edited, so a right click there acts like a normal click
      if (SwingUtilities.isRightMouseButton(event) && this.bar.activePage != 0)
      {
        this.bar.editor.setHotkeySet(this.bar.getHotkeySet(this.bar.activePage));
        this.bar.editor.loadSet(this.bar.activePage);
        this.bar.editor.setVisible(true);
      }
      else
      {
        if (slot.command.equals("/hotkeys"))
        {
          this.bar.editor.setHotkeySet(null);
          this.bar.editor.loadSet(-1);
          this.bar.editor.setVisible(true);
        }
        else
        {

          if (slot.command.isEmpty())
            return;
          // Notify the hotkey bar's owner
          this.bar.hotkeyListener.hotKeyPressed(slot.command);
          // Manually handle the inventory window
          if (slot.command.equals("/inventory"))
          {
            this.bar.inventoryWindow.setVisible(true);
          }
        }
      }
    }
  }
}
