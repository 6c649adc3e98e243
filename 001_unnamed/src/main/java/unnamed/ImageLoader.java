/*
 * Background task that reads app/gfx/0.png through 899.png (ImageCache.imageCount) off the event
 * thread, skipping unreadable files, then publishes the placeholder and the resulting map into
 * ImageCache.
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

class ImageLoader extends SwingWorker {
    
    public HashMap loadAllIcons() {
        URL url = getClass().getResource("/resources/678.png");
        ImageCache.placeholderIcon = new ImageIcon(url);
        HashMap images = new HashMap();
        for (int i = 0; i < ImageCache.imageCount; i++) {
            ImageIcon icon = ImageCache.loadIcon("app/gfx/" + i + ".png");
            if (icon != null) images.put(i, icon);
        }
        return images;
    }

    @Override
    public void done() {
        try {
            // loaded is set before get(), so an interrupted or failed load still marks the cache
            // as loaded while images stays null.
            ImageCache.loaded = true;
            ImageCache.images = (HashMap) get();
        } catch (InterruptedException ignore) {
        } catch (ExecutionException e) {
        }
    }

    @Override
    public Object doInBackground() {
        return loadAllIcons();
    }
}
