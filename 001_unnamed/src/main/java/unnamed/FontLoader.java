/*
 * Loads a TrueType font by file name from resources/font on the system class loader's path. When
 * reading or parsing fails it logs at SEVERE and returns null.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FontLoader {
    private static final Logger log = Logger.getLogger(FontLoader.class.getName());
    
    public static Font loadFont(String fontName) {
        String path = "resources/font/" + fontName;
        // try-with-resources closes the stream whether createFont succeeds or throws.
        try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(path)) {
            return Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (FontFormatException | IOException e) {
            Logger.getLogger(FontLoader.class.getName()).log(Level.SEVERE, null, e);
            // Callers get null for both I/O and format errors and must check for it before using
            // the font.
            return null;
        }
    }
}
