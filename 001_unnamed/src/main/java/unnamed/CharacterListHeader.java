/*
 * Paints a fixed row of column titles for a character list: four words in one bold monospaced font
 * and one blue colour, at hard-coded positions.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class CharacterListHeader extends JPanel {
    public static Font headerFont = new Font("Oxygen Mono", Font.BOLD, 14);
    
    private static final Logger logger = Logger.getLogger(CharacterListHeader.class.getName());
    
    public CharacterListHeader() {
        
    }
    
    @Override
    public void paintComponent(Graphics gr) {
        super.paintComponent(gr);
        
        Graphics2D g = (Graphics2D)gr;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        g.setFont(headerFont);
        g.setColor(Color.decode("#29759E"));
        // Each title sits at baseline y 18 and a fixed x (52, 160, 224, 343), so the columns line
        // up only with rows laid out at the same offsets.
        g.drawString("Character",52,18);
        g.drawString("Level",160,18);
        g.drawString("Class",224,18);
        g.drawString("Race",343,18);
        
        
    }
}
