/*
 * Window for allocating stats, with a StatAllocationPanel above Reset and Confirm buttons. The
 * buttons are LabelPanels that report clicks to this frame through onSelect. Confirm passes the
 * panel's getStats(true) array to the IntArrayListener given to the constructor, and Reset calls
 * reset on the panel.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TrainStatFrame extends JFrame implements LabelCallback {
    private final IntArrayListener listener;
    /**
     * Both buttons are built with this frame as their callback, so their clicks arrive in
     * onSelect.
     */
    private final LabelPanel confirmButton = new LabelPanel(this), resetButton = new LabelPanel(this);
    private StatAllocationPanel statsPanel;

    private static final Logger LOGGER = Logger.getLogger(TrainStatFrame.class.getName());

    public TrainStatFrame(IntArrayListener listener){
        super("Train Stat");

        URL url = getClass().getResource("/resources/icon.png");
        Image img = new ImageIcon(url).getImage();
        super.setIconImage(img);
        add(createContentPanel());
        setAlwaysOnTop(true);
        setPreferredSize(new Dimension(310,410));
        setResizable(false);
        super.pack();
        super.setLocationRelativeTo(null);
        // The listener is stored after the window is built; onSelect is the only code that uses
        // it.
        this.listener = listener;
    }

    public StatAllocationPanel getStatsPanel(){
        return statsPanel;
    }

    private JPanel createContentPanel(){
        JPanel panel = new JPanel();
        // With a null layout, each child is placed by the setBounds calls below.
        panel.setLayout(null);
        statsPanel = new StatAllocationPanel();
        statsPanel.setBounds(0,0,300,200);
        confirmButton.setBounds(152, 210, 100,25);
        confirmButton.setText("Confirm");
        resetButton.setBounds(50, 210, 100,25);
        resetButton.setText("Reset");
        panel.setBackground(statsPanel.getBackground());
        panel.add(statsPanel);
        panel.add(confirmButton);
        panel.add(resetButton);
        panel.add(new JButton("test"));
        return panel;
    }

    @Override
    public void onSelect(LabelPanel source){
        // The two buttons are told apart by identity, and any other source is ignored.
        if(source == confirmButton){
                statsPanel.getStats(true);
                listener.accept(statsPanel.getStats(true));
        } else if(source == resetButton){
            statsPanel.reset();
        }
    }
}
