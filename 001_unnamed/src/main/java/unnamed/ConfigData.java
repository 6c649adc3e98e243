/*
 * Holds the hotkey sets and the mouse-button actions that loadConfig builds, and returns the same
 * list and array it was given.
 */
package unnamed;

import java.util.ArrayList;

public class ConfigData {
    private ArrayList<HotkeySet> sets;
    private HotkeyAction[] mouse;
    
    public ConfigData(ArrayList<HotkeySet> sets, HotkeyAction[] mouse){
        this.sets = sets;
        this.mouse = mouse;
    }

    public ArrayList<HotkeySet> getSets() {
        return sets;
    }

    public HotkeyAction[] getMouse() {
        return mouse;
    }

}
