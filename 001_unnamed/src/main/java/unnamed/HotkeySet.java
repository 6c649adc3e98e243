/*
 * Maps key names to hotkey actions with lookups that ignore case; a new set already binds F1 to a
 * help command and F2 to F9 to blank actions.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class HotkeySet
{

  /**
   * Raw map keyed by lowercased names; because bind and getBinding both lowercase, "F1" and "f1"
   * reach the same entry.
   */
  private Map bindings = new HashMap();
  private static final Logger log = Logger.getLogger(HotkeySet.class.getName());

  public HotkeySet()
  {
    this.loadDefaults();
  }

  private void loadDefaults()
  {
    this.bind("f1", new HotkeyAction("Hotkey help", "/help hotkeys"));
    this.bind("f2", new HotkeyAction("", ""));
    this.bind("f3", new HotkeyAction("", ""));
    this.bind("f4", new HotkeyAction("", ""));
    this.bind("f5", new HotkeyAction("", ""));
    this.bind("f6", new HotkeyAction("", ""));
    this.bind("f7", new HotkeyAction("", ""));
    this.bind("f8", new HotkeyAction("", ""));
    this.bind("f9", new HotkeyAction("", ""));
  }

  /**
   * Binding a key that is already present replaces its action, and a key with no binding makes
   * getBinding return null.
   */
  public void bind(String key, HotkeyAction action)
  {
    this.bindings.put(key.toLowerCase(), action);
  }

  public HotkeyAction getBinding(String key)
  {
    return (HotkeyAction) this.bindings.get(key.toLowerCase());
  }

}
