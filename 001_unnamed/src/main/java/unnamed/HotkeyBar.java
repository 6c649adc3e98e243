/*
 * Shows nine hotkey slots for F1 to F9 in a three by three grid and switches them among four pages
 * of bindings. initSlots queues the creation of the slots, the four HotkeySet pages and the layout
 * on the Swing event thread, so the slot fields stay null until that task runs. selectPage copies
 * one page's labels and commands into the slots. A key press then reads the command from its slot,
 * tints the slot, and passes any non-empty command to the hotkey listener. All slots share one
 * HotkeySlotMouseHandler, which reads the colours, activePage and editor from this bar.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class HotkeyBar extends JPanel
{

  private Font font = new Font("SansSerif", Font.PLAIN, 10);
  private MouseAdapter mouseHandler;
  HotkeyListener hotkeyListener;
  private HotkeySet firstSet;
  private HotkeySet secondSet;
  private HotkeySet thirdSet;
  private HotkeySet fourthSet;
  private HotkeySet defaultSet;
  /**
   * Slot colours shared with the mouse handler; hover and pressed are the same grey, so a pressed
   * slot looks like a hovered one.
   */
  Color normalColor = Color.decode("#14181C");
  Color hoverColor = Color.DARK_GRAY;
  Color pressedColor = Color.DARK_GRAY;
  private String name;
  private HotkeySlot slot1;
  private HotkeySlot slot2;
  private HotkeySlot slot3;
  private HotkeySlot slot4;
  private HotkeySlot slot5;
  private HotkeySlot slot6;
  private HotkeySlot slot7;
  private HotkeySlot slot8;
  private HotkeySlot slot9;
  /**
   * Editor window that the mouse handler opens for right clicks on pages other than the first and
   * for the /hotkeys command.
   */
  final HotkeysFrame editor;
  InventoryWindow inventoryWindow;
  /**
   * Stays -1 until selectPage first succeeds, then holds 0 to 3; the mouse handler uses it to
   * choose which page to edit.
   */
  int activePage = -1;

  /**
   * Replaces one of the editable pages and ignores null. Index 0 stores page two, 1 page three and
   * 2 page four; any other index does nothing, so the first page cannot be replaced here. The
   * slots show the new set only after selectPage runs again.
   */
  public void setHotkeySet(int index, HotkeySet set)
  {
    if (set == null)
      return;
    switch (index)
    {
      case 0:
        this.secondSet = set;
        break;
      case 1:
        this.thirdSet = set;
        break;
      case 2:
        this.fourthSet = set;
    }
  }

  public void setInventoryWindow(InventoryWindow inventoryWindow)
  {
    this.inventoryWindow = inventoryWindow;
  }

  @Override
  public void setName(String name)
  {
    this.name = name;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  public int getActivePage()
  {
    return this.activePage;
  }

  /**
   * Absolute layout is used because initSlots places every slot with setBounds, and the mouse
   * handler has to exist before createSlot attaches it to the slots.
   */
  public HotkeyBar()
  {
    super.setLayout(null);
    this.mouseHandler = new HotkeySlotMouseHandler(this);
    // initSlots only queues its work, so the slots and pages do not exist yet when this
    // constructor returns.
    initSlots();
    this.editor = new HotkeysFrame(secondSet, this);
  }

  /**
   * Index 1 to 3 returns pages two to four, and 0 or any other index returns null, so the first
   * page is never handed out. For example, the mouse handler passes activePage 2 and gets
   * thirdSet.
   */
  public HotkeySet getHotkeySet(int index)
  {
    switch (index)
    {
      case 1:
        return secondSet;
      case 2:
        return thirdSet;
      case 3:
        return fourthSet;
      default:
        return null;
    }
  }

  /**
   * Maps F1 to F9 onto slot1 to slot9, shows that slot as pressed, and takes its command from the
   * page currently copied in. Any other key leaves the command empty, and a slot with an empty
   * command also sends nothing. The slot fields are read without a null check, so this needs
   * initSlots' queued task to have run.
   */
  public void onKeyPressed(KeyEvent event)
  {
    // Display which key was pressed
    String command = "";
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_F1:
        this.slot1.setBackground(this.pressedColor);
        command = this.slot1.command;
        break;
      case KeyEvent.VK_F2:
        this.slot2.setBackground(this.pressedColor);
        command = this.slot2.command;
        break;
      case KeyEvent.VK_F3:
        this.slot3.setBackground(this.pressedColor);
        command = this.slot3.command;
        break;
      case KeyEvent.VK_F4:
        this.slot4.setBackground(this.pressedColor);
        command = this.slot4.command;
        break;
      case KeyEvent.VK_F5:
        this.slot5.setBackground(this.pressedColor);
        command = this.slot5.command;
        break;
      case KeyEvent.VK_F6:
        this.slot6.setBackground(this.pressedColor);
        command = this.slot6.command;
        break;
      case KeyEvent.VK_F7:
        this.slot7.setBackground(this.pressedColor);
        command = this.slot7.command;
        break;
      case KeyEvent.VK_F8:
        this.slot8.setBackground(this.pressedColor);
        command = this.slot8.command;
        break;
      case KeyEvent.VK_F9:
        this.slot9.setBackground(this.pressedColor);
        command = this.slot9.command;
        break;
    }
    if (this.hotkeyListener != null && !command.isEmpty())
    {
      if (command.equals("/inventory"))
      {
      }
      // Notify the hotkey bar's owner
      this.hotkeyListener.hotKeyPressed(command);
    }
  }

  /**
   * Puts F1 to F9 back to the normal colour, so each press and release pair flashes the slot;
   * other keys are ignored.
   */
  public void onKeyReleased(KeyEvent event)
  {
    // Reset the slot of the released key
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_F1:
        this.slot1.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F2:
        this.slot2.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F3:
        this.slot3.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F4:
        this.slot4.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F5:
        this.slot5.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F6:
        this.slot6.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F7:
        this.slot7.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F8:
        this.slot8.setBackground(this.normalColor);
        break;
      case KeyEvent.VK_F9:
        this.slot9.setBackground(this.normalColor);
        break;
      default:
    }
  }

  public void setHotkeyListener(HotkeyListener hotkeyListener)
  {
    this.hotkeyListener = hotkeyListener;
  }

   /**
    * Every slot gets slot number 1 and the shared mouse handler; selectPage fills in the caption
    * and command later.
    */
   private HotkeySlot createSlot(String caption, String command)
   {
     HotkeySlot slot = new HotkeySlot(1, caption, command);
     slot.setBackground(this.normalColor);
     slot.addMouseListener(this.mouseHandler);
     return slot;
   }

  private void initSlots()
  {
    // This runs on the event thread after the constructor returns, and until it does selectPage
    // returns early because slot1 is null.
    SwingUtilities.invokeLater(() -> {
      this.slot1 = this.createSlot("", "");
      this.slot2 = this.createSlot("", "");
      this.slot3 = this.createSlot("", "");
      this.slot4 = this.createSlot("", "");
      this.slot5 = this.createSlot("", "");
      this.slot6 = this.createSlot("", "");
      this.slot7 = this.createSlot("", "");
      this.slot8 = this.createSlot("", "");
      this.slot9 = this.createSlot("", "");
      // Each bind replaces the default entry that the HotkeySet constructor made under the same
      // key; page one holds the built-in commands and leaves F9 blank.
      this.firstSet = new HotkeySet();
      this.firstSet.bind("f1", new HotkeyAction("Attack", "/a"));
      this.firstSet.bind("f2", new HotkeyAction("Stop Atk", "/stop"));
      this.firstSet.bind("f3", new HotkeyAction("Abilities", "/alist"));
      this.firstSet.bind("f4", new HotkeyAction("Train Stat", "/trainstats"));
      this.firstSet.bind("f5", new HotkeyAction("Inventory", "/inventory"));
      this.firstSet.bind("f6", new HotkeyAction("Help!", "/help"));
      this.firstSet.bind("f7", new HotkeyAction("Edit Hotkey", "/hotkeys"));
      this.firstSet.bind("f8", new HotkeyAction("Show Stats", "/stats"));
      this.firstSet.bind("f9", new HotkeyAction("", ""));
      // defaultSet points at the same object as firstSet, so changes to one show in the other.
      this.defaultSet = this.firstSet;
      // Pages two to four start with all nine keys blank, which also overwrites the help binding
      // that HotkeySet puts on F1.
      this.secondSet = new HotkeySet();
      this.secondSet.bind("f1", new HotkeyAction("", ""));
      this.secondSet.bind("f2", new HotkeyAction("", ""));
      this.secondSet.bind("f3", new HotkeyAction("", ""));
      this.secondSet.bind("f4", new HotkeyAction("", ""));
      this.secondSet.bind("f5", new HotkeyAction("", ""));
      this.secondSet.bind("f6", new HotkeyAction("", ""));
      this.secondSet.bind("f7", new HotkeyAction("", ""));
      this.secondSet.bind("f8", new HotkeyAction("", ""));
      this.secondSet.bind("f9", new HotkeyAction("", ""));
      this.thirdSet = new HotkeySet();
      this.thirdSet.bind("f1", new HotkeyAction("", ""));
      this.thirdSet.bind("f2", new HotkeyAction("", ""));
      this.thirdSet.bind("f3", new HotkeyAction("", ""));
      this.thirdSet.bind("f4", new HotkeyAction("", ""));
      this.thirdSet.bind("f5", new HotkeyAction("", ""));
      this.thirdSet.bind("f6", new HotkeyAction("", ""));
      this.thirdSet.bind("f7", new HotkeyAction("", ""));
      this.thirdSet.bind("f8", new HotkeyAction("", ""));
      this.thirdSet.bind("f9", new HotkeyAction("", ""));
      this.fourthSet = new HotkeySet();
      this.fourthSet.bind("f1", new HotkeyAction("", ""));
      this.fourthSet.bind("f2", new HotkeyAction("", ""));
      this.fourthSet.bind("f3", new HotkeyAction("", ""));
      this.fourthSet.bind("f4", new HotkeyAction("", ""));
      this.fourthSet.bind("f5", new HotkeyAction("", ""));
      this.fourthSet.bind("f6", new HotkeyAction("", ""));
      this.fourthSet.bind("f7", new HotkeyAction("", ""));
      this.fourthSet.bind("f8", new HotkeyAction("", ""));
      this.fourthSet.bind("f9", new HotkeyAction("", ""));
      super.setOpaque(false);
      // Slots are 81 by 18 with one-pixel gaps: columns start at x 0, 82 and 164, and rows at y 1,
      // 20 and 39. The third column is 82 wide, so the grid spans 246 pixels across and ends at y
      // 57.
      int height = 18;
      int width = 81;
      this.slot1.setBounds(0, 1, width, height);
      this.slot2.setBounds(width + 1, 1, width, height);
      this.slot3.setBounds((width * 2) + 2, 1, width + 1, height);
      this.slot4.setBounds(0, height + 2, width, height);
      this.slot5.setBounds(width + 1, height + 2, width, height);
      this.slot6.setBounds((width * 2) + 2, height + 2, width + 1, height);
      this.slot7.setBounds(0, (height * 2) + 3, width, height);
      this.slot8.setBounds(width + 1, (height * 2) + 3, width, height);
      this.slot9.setBounds((width * 2) + 2, (height * 2) + 3, width + 1, height);
      super.add(this.slot1);
      super.add(this.slot2);
      super.add(this.slot3);
      super.add(this.slot4);
      super.add(this.slot5);
      super.add(this.slot6);
      super.add(this.slot7);
      super.add(this.slot8);
      super.add(this.slot9);
      // Copies page one into the slots now that they exist, which also sets activePage to 0.
      this.selectPage(0);
    });
  }

  /**
   * Pages 0 to 3 select the four sets, and any other value returns with nothing changed. It also
   * returns early while the slots are not built yet. Every key from f1 to f9 needs a binding in
   * the chosen set, because each action is used without a null check; the HotkeySet constructor
   * binds all nine.
   */
  public void selectPage(int page)
  {
    HotkeySet set;
    switch (page)
    {
      case 0:
        set = this.firstSet;
        break;
      case 1:
        set = this.secondSet;
        break;
      case 2:
        set = this.thirdSet;
        break;
      case 3:
        set = this.fourthSet;
        break;
      default:
        return;
    }
    if(set == null)
        return;
    if(slot1 == null)
      return;
    // Only caption and command change here; each slot's label picks up the new caption when the
    // slots paint again after the repaint below.
    HotkeyAction action = set.getBinding("f1");
    this.slot1.caption = action.getLabel();
    this.slot1.command = action.getCommand();
    action = set.getBinding("f2");
    this.slot2.caption = action.getLabel();
    this.slot2.command = action.getCommand();
    action = set.getBinding("f3");
    this.slot3.caption = action.getLabel();
    this.slot3.command = action.getCommand();
    action = set.getBinding("f4");
    this.slot4.caption = action.getLabel();
    this.slot4.command = action.getCommand();
    action = set.getBinding("f5");
    this.slot5.caption = action.getLabel();
    this.slot5.command = action.getCommand();
    action = set.getBinding("f6");
    this.slot6.caption = action.getLabel();
    this.slot6.command = action.getCommand();
    action = set.getBinding("f7");
    this.slot7.caption = action.getLabel();
    this.slot7.command = action.getCommand();
    action = set.getBinding("f8");
    this.slot8.caption = action.getLabel();
    this.slot8.command = action.getCommand();
    action = set.getBinding("f9");
    this.slot9.caption = action.getLabel();
    this.slot9.command = action.getCommand();
    // activePage changes only after all nine slots are filled, so a rejected page keeps the
    // previous value.
    this.activePage = page;
    super.repaint();
  }

  @Override
  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);
  }

}
