/*
 * Supplies 64x64 game images by index from a map that is filled in the background at startup.
 * getImage returns null until ImageLoader has stored that map. After that it returns the cached
 * image, or for an index not in the map it returns the placeholder and queues a one-time
 * IconLoader for that index. downloadGameImage saves each file to the same app/gfx path that
 * ImageLoader reads at startup.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageCache {
    
    static ImageIcon placeholderIcon;
    
    static boolean loaded = false;
    
    static ArrayList pending = new ArrayList();

    /**
     * Assigned in ImageLoader.done. The placeholder is set during the background step, before this
     * map, so once images is non-null placeholderIcon is too.
     */
    static HashMap images;
    
    static int imageCount = 900;

    public static void startLoading() {
        new ImageLoader().execute();
    }
    
    static ImageIcon loadIcon(String path) {
        try {
            BufferedImage img = null;
            img = ImageIO.read(new File(path));
            // Every file is scaled to 64x64 whatever its size. An IOException yields null, which
            // ImageLoader treats as no image for that index.
            return new ImageIcon(img.getScaledInstance(64, 64, Image.SCALE_DEFAULT));
        } catch (IOException ex) {
            return null;
        }
    }
    
    public static Image getImage(int index) {
        if (images == null) return null;
        ImageIcon icon = (ImageIcon) images.get(index);
        if (icon != null) return icon.getImage();
        // Each index is requested at most once because it stays in pending. Later calls for it get
        // the placeholder for as long as the map lacks the icon.
        if (!pending.contains(index)) {
            pending.add(index);
            requestImage(index);
        }
        return (placeholderIcon.getImage());
    }
    
    private static void requestImage(int index) {
        new IconLoader(index).execute();
    }
    
    static byte[] downloadGameImage(String urlBase, int id) throws IOException {
        String filename = id + ".png";
        // The host comes from the welrivia.assets system property, with a built-in default, and
        // the copy is written to app/gfx/<id>.png.
        String url = System.getProperty("welrivia.assets", "https://assets.example") + "/gameimages/" + filename;
        return downloadFile(url, "app/gfx/" + filename);
    }
    
    /**
     * Copies the stream into the file in chunks of up to 640000 bytes, and returns the whole body.
     */
    private static byte[] downloadFile(String fileURL, String saveDir) throws IOException {
        URL url = new URL(fileURL);
        
        byte[] output = new byte[640000];
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Opens an output stream to save into file; both are closed however the copy ends
        try (InputStream inStream = url.openStream(); OutputStream outStream = new FileOutputStream(saveDir)) {
            int bytesRead;
            while ((bytesRead = inStream.read(output)) != -1) {
                outStream.write(output, 0, bytesRead);
                body.write(output, 0, bytesRead);
            }
        }
        return body.toByteArray();
    }
}
