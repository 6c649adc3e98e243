/*
 * Holds a hotkey's display label and the command string it sends; both start empty and are
 * replaced by the constructor and setters.
 */
package unnamed;

import java.util.logging.Logger;

public class HotkeyAction
{

  private String label = "";
  private String command = "";
  private static final Logger log = Logger.getLogger(HotkeyAction.class.getName());

  public HotkeyAction(String label, String command)
  {
    this.label = label;
    this.command = command;
  }

  public String getLabel()
  {
    return this.label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public String getCommand()
  {
    return this.command;
  }

  public void setCommand(String command)
  {
    this.command = command;
  }
}
