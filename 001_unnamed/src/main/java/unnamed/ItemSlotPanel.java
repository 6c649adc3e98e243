/*
 * A list row that paints one ActorData item with its icon, title and subtitle, and can carry an
 * action button with a quantity box. The constructor's id chooses the button. SlotClickListener
 * turns each press into a "clicked" property change that carries this panel. Painting also shows
 * or hides the quantity box according to the item's quantity, and getQuantity reads that box for
 * the action.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ItemSlotPanel extends JPanel {

    /**
     * Null means an empty slot, and paintComponent then draws only the background and border.
     */
    private ActorData item;
    /**
     * Drawn before the title as "index. ".
     */
    private int index;
    private Color background = Color.decode("#14181C");
    private Color borderColor = Color.decode("#334040");

    /**
     * Shared by every panel.
     */
    private static Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    /**
     * Both stay null for the no-argument constructor and for unknown ids. The quantity field also
     * stays null for the remove button.
     */
    private JButton actionButton;
    private JTextField quantityField;
    
    public ItemSlotPanel(){
        super();
        applyStyle();
    }
    
    /**
     * Never returns less than 1. An absent or empty box, text that is not a number, or a value
     * such as 0 or -3 all give 1, and " 7 " gives 7. Text made only of spaces passes the empty
     * check but fails to parse, so it also gives 1.
     */
    public int getQuantity(){
        if(quantityField != null && !quantityField.getText().isEmpty()){
            try{
                int n = Integer.parseInt(quantityField.getText().trim());
                if(n < 1) n = 1;
                
                return n;
            }catch(NumberFormatException ex){
                return 1;
            }
        }
        
        return 1;       
        
    }
    
    /**
     * id 1 builds an Add button with a quantity box, 2 a Rem button without one, and 3 a Get
     * button with one. Any other id leaves only the layout, border and background.
     */
    public ItemSlotPanel(int id) {
        super();
        super.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 1));
        // One listener serves whichever button is built and reports presses through fireClicked.
        SlotClickListener listener = new SlotClickListener(this);
                
        switch (id) {
            //add
            case 1 -> {
                
                JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 16));
                panel.setOpaque(false);
                panel.setPreferredSize(new Dimension(210,36));
                actionButton = new JButton("Add");
                actionButton.setUI(new CLButton());
                
                quantityField = new JTextField(2);
                quantityField.setText("1");
                quantityField.setCaretColor(Color.LIGHT_GRAY);
                quantityField.setBackground(Theme.DEEP_BACKGROUND);
                quantityField.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
                quantityField.setPreferredSize(new Dimension(20,18));
                quantityField.setForeground(Color.lightGray);
                
                actionButton.setPreferredSize(new Dimension(30, 18)); 
                actionButton.addActionListener(listener);
                panel.add(quantityField);
                panel.add(actionButton);
                add(panel);

            }
            //remove
            case 2 -> {
                
                JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 11));
                panel.setOpaque(false);
                panel.setPreferredSize(new Dimension(210,36));
                actionButton = new JButton("Rem");
                actionButton.setUI(new CLButton());
                actionButton.addActionListener(listener);
                actionButton.setPreferredSize(new Dimension(30, 18));
                
                panel.add(actionButton);
                add(panel);

                
            }
            //get
            case 3 -> {
                JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 16));
                panel.setOpaque(false);
                panel.setPreferredSize(new Dimension(210,36));
                actionButton = new JButton("Get");
                actionButton.setUI(new CLButton());

                quantityField = new JTextField(2);
                quantityField.setText("1");
                quantityField.setCaretColor(Color.LIGHT_GRAY);
                quantityField.setBackground(Theme.DEEP_BACKGROUND);
                quantityField.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
                quantityField.setPreferredSize(new Dimension(20,18));
                quantityField.setForeground(Color.lightGray);
                
                actionButton.setPreferredSize(new Dimension(30, 18)); 
                actionButton.addActionListener(listener);
                panel.add(quantityField);
                panel.add(actionButton);
                add(panel);
            }
            default -> {
            }
        }       
        
        applyStyle();
    }

    /**
     * The old value is null and the new one is this panel, so the change is never suppressed as
     * equal. Each press reaches the listeners registered for "clicked".
     */
    void fireClicked(){
        super.firePropertyChange("clicked", null, this);
    }
    
    private void applyStyle(){
        super.setBorder(BorderFactory.createLineBorder(borderColor));
        super.setBackground(background);
    }
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);        
        
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setFont(font);
        
        String output;
        
        // The panel height sets the icon square and where the text starts. At height 36 the frame
        // is 31 pixels, the image 30, and text starts at x 38. The title baseline is fixed at 14
        // and the subtitle at 28.
        int height = super.getHeight();
        
            if(item != null){
                
                g2.setColor(Color.darkGray);
                g2.drawRect(2, 2, height - 5, height - 5);
                g2.drawImage(ImageCache.getImage(item.getIconId()), 3, 3, height - 6, height - 6, this);

                g2.setColor(item.getTint());
                
                // A power above 0 appends "[rank/power]", and a quantity above 1 inserts "(quantity)".
                // For example: "3. Potion (5) [2/10]".
                if(item.getPower() > 0){
                    if(item.getQuantity() > 1){
                        g2.drawString(index + ". " + item.getTitle() + " (" + item.getQuantity() + ") " + "[" + item.getRank() + "/" + item.getPower() + "]", height + 2, 14);
                        // The quantity field is shown only while the item's quantity is above 1.
                        if(quantityField != null) quantityField.setVisible(true);
                    }else{                    
                        g2.drawString(index + ". " + item.getTitle() + " [" + item.getRank() + "/" + item.getPower() + "]", height + 2, 14);
                        if(quantityField != null) quantityField.setVisible(false);
                    }
                        
                } else{    
                    if(item.getQuantity() > 1){
                        g2.drawString(index + ". " + item.getTitle() + " (" + item.getQuantity() + ")" , height + 2, 14);
                        if(quantityField != null) quantityField.setVisible(true);
                    }else{
                        // With a quantity of 1 or less and a level above 0, the title gets "
                        // (count/level)", for example "2. Key  (3/5)".
                        if(item.getLevel() > 0){
                            output = "  (" + item.getCount() + "/" + item.getLevel() + ")";
                            g2.drawString(index + ". " + item.getTitle() + output , height + 2, 14);
                        }else{
                            g2.drawString(index + ". " + item.getTitle(), height + 2, 14);
                        }
                        if(quantityField != null) quantityField.setVisible(false);
                    }

                } 

                // A null or empty subtitle leaves the second line blank.
                if(item.getSubtitle() != null && !item.getSubtitle().isEmpty()){
                    g2.setColor(Color.decode("#006080"));
                    g2.drawString(item.getSubtitle(), height + 2, 28);
                }

            }              
    }

    public ActorData getItem() {
        return item;
    }

    /**
     * Only stores the item; no repaint is requested here.
     */
    public void setItem(ActorData item) {
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }



}
