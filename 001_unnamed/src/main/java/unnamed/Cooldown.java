/*
 * Holds one cooldown's slot id, names, description, danger flag and remaining time, which callers
 * count down with reduceRemaining.
 */
package unnamed;

import java.util.logging.Logger;

public class Cooldown {
    private final int slotId;
    private final String name;
    private final String shortLabel;
    private long remaining;
    private final String description;
    private final boolean dangerous;
    private final boolean permanent;
    
    private static final Logger logger = Logger.getLogger(Cooldown.class.getName());
    
    public Cooldown(int slot, String name, String shortLabel, String description, long remaining, boolean dangerous) {
        this.slotId = slot;
        this.name = name;
        this.description = description;
        this.remaining = remaining;
        // A remaining time of -1 marks the cooldown permanent; reduceRemaining then never changes
        // that value.
        if(remaining == -1)
            permanent = true;
        else
            permanent = false;
        this.dangerous = dangerous;
        this.shortLabel = shortLabel;
        
    }

    public int getId() {
        return slotId;
    }

    public String getName() {
        return name;
    }

    public long getRemaining() {
        return remaining;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDangerous() {
        return dangerous;
    }
    
    public String getShortLabel() {
        return shortLabel;
    }
    
    /**
     * Subtracts the given amount with no lower bound, so the result can go negative, e.g. 500
     * minus 800 gives -300; permanent cooldowns return unchanged.
     */
    public void reduceRemaining(int time) {
        if(permanent) {
            return;
        }
        remaining -= time;
    }
}
