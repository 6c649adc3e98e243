package unnamed;

import java.awt.Color;

/**
 * What the StaminaBar is timing: the stamina recharge or an effect, each with its colour.
 */
public enum Element {
    FIRE("Fire", "#B33A00"),
    ICE("Cold", "#2C7FB8"),
    AIR("Air", "#8FA8B8"),
    EARTH("Earth", "#6B4F2A"),
    LIGHT("Light", "#C8B850"),
    DARK("Dark", "#4A3070"),
    POISON("Poison", "#3D8B2F"),
    RESPAWN("Respawn", "#707070"),
    ARCANE("Arcane", "#8A3FB8"),
    STUNNED("Stunned", "#B89000"),
    STAMINA("Stamina", "#61130B");

    private final String label;
    private final Color colour;

    Element(String label, String colour) {
        this.label = label;
        this.colour = Color.decode(colour);
    }

    public String getLabel() {
        return label;
    }

    public Color getColour() {
        return colour;
    }
}
