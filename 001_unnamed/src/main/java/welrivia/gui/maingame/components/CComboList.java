/*
 * Combo box look-and-feel delegate that gives the box a translucent black background, white text
 * and a ComboListBorder built from this delegate. It also adds a downward arrow button coloured to
 * match.
 */
package welrivia.gui.maingame.components;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import unnamed.ComboListBorder;

public class CComboList extends BasicComboBoxUI
{
    private static final Logger logger = Logger.getLogger(CComboList.class.getName());
    /**
     * Black with alpha 220 of 255. It is read only when defaults are installed and when the arrow
     * is created, so later changes do not recolour an installed combo.
     */
    public Color backgroundColor = new Color(0, 0, 0, 220);

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        comboBox.setOpaque(false);
        comboBox.setBackground(backgroundColor);
        comboBox.setForeground(Color.white);
        comboBox.setBorder(new ComboListBorder(this));
    }

    @Override
    protected JButton createArrowButton()
    {
        // White goes in the dark-shadow slot; the other three slots take the background colour.
        final JButton button = new BasicArrowButton(SwingConstants.SOUTH,
                this.backgroundColor,
                this.backgroundColor,
                Color.white,
                this.backgroundColor);
        button.setBorder(null);
        return button;
    }
}
