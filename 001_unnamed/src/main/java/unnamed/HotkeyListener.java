/*
 * Callback that receives the command of a triggered hotkey slot from the bar and its mouse
 * handler.
 */
package unnamed;

public interface HotkeyListener
{

  public void hotKeyPressed(String command);
  
}
