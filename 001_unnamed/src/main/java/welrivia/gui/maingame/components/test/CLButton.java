/*
 * Button delegate that registers itself as mouse and key listener on each button it is installed
 * on. It shows every state only by rewriting the component's background: press, hover, focus and a
 * held Enter or Space each set or shift that colour. Paint then fills the whole button with it
 * before BasicButtonUI draws text and icon. Each button's own rolloverEnabled and focusPainted
 * flags serve as markers for "hovered" and "focus shade already applied", and they are shared
 * between the listeners and paint.
 */
package welrivia.gui.maingame.components.test;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class CLButton extends BasicButtonUI implements KeyListener, MouseListener
{
    /**
     * Text colour for enabled buttons; paint switches disabled buttons to green.
     */
    protected Color textColor = Color.LIGHT_GRAY;
    protected Color normalBackground = Color.decode("#141a26");
    protected Color accentColor = Color.decode("#7a5f19");
    protected Color pressedBackground = Color.decode("#0A3D69");
    protected Color shadowColor = Color.decode("#3B1E0C");
    protected Color borderColor = Color.decode("#12213D");

    private static final Logger logger = Logger.getLogger(CLButton.class.getName());

    @Override
    public void installUI(JComponent c)
    {
        super.installUI(c);
        c.addMouseListener(this);
        c.addKeyListener(this);
        c.setBorder(BorderFactory.createLineBorder(borderColor));
        c.setBackground(normalBackground);
    }

    @Override
    public void uninstallUI(JComponent c)
    {
        super.uninstallUI(c);
        // Removing the listeners stops this delegate from recolouring a button it no longer
        // styles.
        c.removeMouseListener(this);
        c.removeKeyListener(this);
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        AbstractButton button = (AbstractButton) c;
        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // focusPainted records that the focus brightening is done, so repeated repaints while
        // focused brighten only once. Setting it also lets BasicButtonUI draw its focus indicator.
        if (button.hasFocus() && !button.isFocusPainted())
        {
            c.setBackground(c.getBackground().brighter());
            button.setFocusPainted(true);
        }
        else if (!button.hasFocus() && !button.isRolloverEnabled())
        {
            c.setBackground(normalBackground);
            button.setFocusPainted(false);
        }

        if (c.isEnabled())
            c.setForeground(textColor);
        else
            c.setForeground(Color.GREEN);

        // Fills the full rectangle first so super.paint draws the text and icon over the state
        // colour.
        g.setColor(c.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        super.paint(g, c);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        e.getComponent().setBackground(pressedBackground);
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        e.getComponent().setBackground(normalBackground);
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        // Darkens whatever colour is current, so a focus-brightened button darkens from that
        // shade. rolloverEnabled is set so paint will not reset the colour while hovered.
        e.getComponent().setBackground(e.getComponent().getBackground().darker());
        ((AbstractButton) e.getComponent()).setRolloverEnabled(true);
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        e.getComponent().setBackground(normalBackground);
        ((AbstractButton) e.getComponent()).setRolloverEnabled(false);
    }

    @Override
    public void keyTyped(KeyEvent e)
    {

    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        int keyCode = e.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE)
        {
            // Each keyPressed event for Enter or Space brightens the current colour again;
            // keyReleased for either key restores the normal colour.
            e.getComponent().setBackground(e.getComponent().getBackground().brighter());
        }
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        int keyCode = e.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE)
        {
            ((JComponent) e.getComponent()).setBackground(normalBackground);
        }
    }

    /**
     * Changes only the field. The button keeps its current colour until a release, exit or paint
     * reset next applies the normal colour.
     */
    public void setNormalBackground(Color normalBackground)
    {
        this.normalBackground = normalBackground;
    }

}
