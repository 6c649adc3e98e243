/*
 * Gives a LabelPanel hover and press feedback by changing its background, and reports a click on
 * it to a LabelCallback. Entering and releasing set the accent colour, pressing sets gray, and
 * leaving restores the normal background.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonMouseListener extends MouseAdapter{
    final LabelCallback controller;
    final LabelPanel button;
    
    ButtonMouseListener(LabelPanel button, LabelCallback controller) {
        super();
        this.button = button;
        this.controller = controller;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        // The panel passed to onSelect is the event source, not the panel stored at construction,
        // so one listener can serve several panels.
        if(e.getSource() instanceof LabelPanel) {
            LabelPanel panel = (LabelPanel)e.getSource();
            controller.onSelect(panel);
        }
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        if(e.getSource() instanceof LabelPanel) {
            ((LabelPanel)e.getSource()).setBackground(LabelPanel.gray);
        }
    }
    
    @Override
    public void mouseReleased(MouseEvent e) {
        if(e.getSource() instanceof LabelPanel) {
            ((LabelPanel)e.getSource()).setBackground(LabelPanel.accentColor);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        e.getComponent().setBackground(LabelPanel.accentColor);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        e.getComponent().setBackground(LabelPanel.backgroundColor);
    }
    
}
