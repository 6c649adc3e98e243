/*
 * Draws a one-pixel frame in the CComboList's background colour made brighter. It reports matching
 * one-pixel insets on every side.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import welrivia.gui.maingame.components.CComboList;

/**
 * A one-pixel frame around a CComboList, a shade lighter than its background.
 */
public class ComboListBorder implements Border {

    final CComboList ui;

    public ComboListBorder(CComboList ui) {
        this.ui = ui;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(ui.backgroundColor.brighter());
        // drawRect covers width plus one pixels, so subtracting one keeps the frame inside the
        // component. For example, a 100-wide component is drawn from x to x+99.
        g.drawRect(x, y, width - 1, height - 1);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }
}
