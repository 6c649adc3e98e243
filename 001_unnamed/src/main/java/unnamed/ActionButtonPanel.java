/*
 * Shows up to three right-aligned text labels naming the services an entity offers, and relays
 * label selections to a supplied callback. updateServices fills and reveals labels from the
 * entity's flags, clearButtons empties and hides all of them, and setBounds positions them
 * whenever the panel is resized. Because updateServices only reveals labels, clearButtons has to
 * run between two entities or the first one's labels remain.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class ActionButtonPanel extends JPanel implements LabelCallback {
    /**
     * Receives every label selection this panel relays in onSelect.
     */
    private LabelCallback handler;
    /**
     * Raw list of the three LabelPanel children. List position decides both the fill order in
     * updateServices and the horizontal slot in setBounds.
     */
    private ArrayList buttons;

    private static final Logger logger =  Logger.getLogger(ActionButtonPanel.class.getName());


    public ActionButtonPanel(LabelCallback handler) {

        this.handler = handler;
        // Each label gets this panel as its callback, so its selections come back through onSelect
        // below.
        LabelPanel service1 = new LabelPanel(this);
        LabelPanel service2 = new LabelPanel(this);
        LabelPanel service3 = new LabelPanel(this);
        service1.setVisible(false);
        service2.setVisible(false);
        service3.setVisible(false);
        // The capacity of 4 is only an initial size; the list ends up holding three labels.
        this.buttons = new ArrayList(4);
        this.buttons.add(service1);
        this.buttons.add(service2);
        this.buttons.add(service3);
        // With a null layout, label positions come only from the overridden setBounds.
        super.setLayout(null);
        super.setBackground(Color.darkGray);
        super.setOpaque(false);
        super.add(service1);
        super.add(service2);
        super.add(service3);
    }

    public void updateServices(ItemData data) {
        // Players get no labels. Labels already visible stay as they are until
        // clearButtons runs.
        if (!data.isPlayer()) {
            // Each true flag takes the next unused label, in the order Train, Learn, Shop, Craft,
            // Vault, while labels are left. Index 0 is the rightmost label, so shown labels stay
            // packed from the right.
            int index=0;

            if (data.isTrainer()) {
                ((LabelPanel)this.buttons.get(index)).setText("Train");
                ((LabelPanel)this.buttons.get(index)).setVisible(true);
                ++index;
            }

            if (data.isTeacher()) {
                ((LabelPanel)this.buttons.get(index)).setText("Learn");
                ((LabelPanel)this.buttons.get(index)).setVisible(true);
                ++index;
            }

            if (data.isShopkeeper()) {
                ((LabelPanel)this.buttons.get(index)).setText("Shop");
                ((LabelPanel)this.buttons.get(index)).setVisible(true);
                ++index;
            }

            // The size check keeps the fourth and fifth flags from reaching past the three labels.
            // With Train, Learn and Shop all set, index is already 3, so Craft and Vault are
            // skipped.
            if (data.isCrafter() && index < this.buttons.size()) {
                ((LabelPanel)this.buttons.get(index)).setText("Craft");
                ((LabelPanel)this.buttons.get(index)).setVisible(true);
                ++index;
            }

            if (data.isBanker() && index < this.buttons.size()) {
                ((LabelPanel)this.buttons.get(index)).setText("Vault");
                ((LabelPanel)this.buttons.get(index)).setVisible(true);
                ++index;
            }
        }

    }

    /**
     * Resets every label to no text and hidden, so the next updateServices starts packing from the
     * rightmost slot again.
     */
    public void clearButtons() {
        Iterator buttonIterator = this.buttons.iterator();

        while(buttonIterator.hasNext()) {
            LabelPanel button = (LabelPanel)buttonIterator.next();
            button.setText(null);
            button.setVisible(false);
        }

    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // After the panel's own bounds are set, label i goes to x = width - 49*(i+1). Each label
        // is 50 wide but steps only 49, so neighbours overlap by one pixel. With width 200, labels
        // 0, 1 and 2 start at x 151, 102 and 53.
        super.setBounds(x, y, width, height);

        // buttons are right-aligned, laid out from the right edge leftwards
        for(int i = 0; i < this.buttons.size(); ++i) {
            ((LabelPanel)this.buttons.get(i)).setBounds(width - 49 * (i + 1), 0, 50, 18);
        }

    }

    /**
     * Relays a label selection unchanged to the handler given at construction.
     */
    @Override
    public void onSelect(LabelPanel panel) {
        this.handler.onSelect(panel);
    }
}
