/*
 * Handles clicks and hovering on the HotkeysFrame tab labels and its Save label. A tab click sets
 * the frame's hotkeySet for that tab before calling loadSet, because loadSet picks mouse or hotkey
 * mode from that field. A Save click calls saveSet with the frame's selectedSet. Hovering swaps
 * label colors, and mouseExited puts back either the unselected look or the selected color.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class HotkeysMouseListener extends MouseAdapter {
    final HotkeysFrame frame;

    HotkeysMouseListener(HotkeysFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        Object source = e.getSource();

        if (source == frame.mouseLabel) {
            // loadSet sets this highlight again after its own resetSelection, so the tab stays
            // highlighted even when it was already selected.
            frame.mouseLabel.setBackground(frame.selectedColor);

            frame.resetSelection();
            frame.selectedLabel = frame.mouseLabel;
            frame.selectedSet = -1;
            // A null set makes loadSet and saveSet work on the mouse actions.
            frame.hotkeySet = null;

            frame.loadSet(-1);
        } else if (source == frame.set1Label) {
            frame.hotkeySet = frame.profile.getHotkeySet(1);
            frame.set1Label.setBackground(frame.selectedColor);

            frame.resetSelection();
            frame.selectedSet = 1;
            frame.selectedLabel = frame.set1Label;
            frame.loadSet(1);

        } else if (source == frame.set2Label) {
            frame.resetSelection();

            frame.hotkeySet = frame.profile.getHotkeySet(2);

            frame.set2Label.setBackground(frame.selectedColor);
            frame.selectedLabel = frame.set2Label;

            frame.selectedSet = 2;
            frame.loadSet(2);
        } else if (source == frame.set3Label) {
            frame.resetSelection();
            frame.hotkeySet = frame.profile.getHotkeySet(3);
            frame.set3Label.setBackground(frame.selectedColor);

            frame.selectedLabel = frame.set3Label;
            frame.selectedSet = 3;

            frame.loadSet(3);
        } else if (source == frame.saveLabel) {
            frame.saveSet(frame.selectedSet);
            // Marks Save as done; mouseExited later restores its normal background.
            frame.saveLabel.setBackground(frame.savedColor);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The cast holds because this listener is only added to the frame's labels.
        JLabel label = (JLabel) e.getSource();
        if (label == frame.saveLabel) {
            label.setBackground(Color.decode("#3B1E0C"));
        } else {
            label.setBackground(Color.LIGHT_GRAY);
            label.setForeground(Color.BLACK);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        JLabel label = (JLabel) e.getSource();
        if (label == frame.saveLabel) {
            label.setBackground(Color.decode("#0C293B"));
        } else {
            // The selected tab keeps selectedColor as its background when the mouse leaves; other
            // tabs return to the createLabel colors.
            if (label != frame.selectedLabel) {
                label.setForeground(Color.lightGray);
                label.setBackground(Color.decode("#141a26"));
            } else {
                label.setBackground(frame.selectedColor);
            }
        }
    }

}
