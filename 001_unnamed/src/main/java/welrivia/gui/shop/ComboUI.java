/*
 * Combo box delegate for the shop screen. The combo passed to the constructor gets the Theme
 * border, and the arrow button gets fixed colours and a line border. The popup is a
 * StyledComboPopup whose list selection colours are set here. The current-value area is filled
 * with a solid colour before the value is drawn.
 */
package welrivia.gui.shop;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import unnamed.Theme;
import unnamed.StyledComboPopup;

public class ComboUI extends BasicComboBoxUI
{
    private static final Color borderColor = Color.decode("#404047");
    private static final Color selectionBackground = Color.decode("#542C04");
    private static final Color accentColor = Color.decode("#203361");
    private static final Logger logger = Logger.getLogger(ComboUI.class.getName());
    /**
     * Kept apart from the inherited comboBox field, which is only set on install. createPopup
     * reads this one, so an instance should be installed on the same combo it was built with.
     */
    private JComboBox combo;

    public ComboUI(JComboBox comboBox)
    {
        this.combo = comboBox;
        this.combo.setBorder(Theme.BORDER);
    }


    @Override
    protected JButton createArrowButton()
    {
        // In order, the colours are the arrow button's background, shadow, dark shadow and
        // highlight.
        BasicArrowButton button = new BasicArrowButton(SwingConstants.SOUTH,
                new Color(32, 40, 60),
                new Color(60, 60, 60),
                new Color(181, 181, 181),
                new Color(32, 34, 41));

        button.setBorder(BorderFactory.createLineBorder(borderColor));
        button.setName("ComboBox.arrowButton");

        return button;
    }

    @Override
    protected ComboPopup createPopup()
    {
        final BasicComboPopup popup = new StyledComboPopup(this, this.combo);
        popup.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        // Selection colours go on the popup's list, which renders the highlighted entry.
        popup.getList().setSelectionBackground(ComboUI.selectionBackground);
        popup.getList().setSelectionForeground(Color.lightGray);
        return popup;
    }

    /**
     * Saves and restores the Graphics colour around the fill so later painting with the same
     * Graphics is unaffected. The fill colour is the same whether the combo is enabled or not, and
     * hasFocus is not read.
     */
    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
    {

        Color old = g.getColor();
        if (comboBox.isEnabled())
        {
            g.setColor(Color.red);
        }
        else
        {
            g.setColor(Color.red);
        }
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(old);
    }

}
