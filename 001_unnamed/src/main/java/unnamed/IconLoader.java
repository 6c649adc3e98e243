/*
 * Downloads one game image off the event thread and stores it in the shared image cache.
 * doInBackground does the download through loadIcon. done, which runs on the event thread, puts
 * the icon in the cache and removes its id from the pending set.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

class IconLoader extends SwingWorker {

    final int iconId;

    IconLoader(int iconId) {
        this.iconId = iconId;
    }

    protected ImageIcon loadIcon() throws IOException {
        final byte[] data = ImageCache.downloadGameImage(null, this.iconId);
        return new ImageIcon(data);
    }

    @Override
    public void done() {
        // If the download fails or is interrupted, nothing is stored and the id stays in pending.
        try {
            final ImageIcon icon = (ImageIcon) this.get();
            ImageCache.images.put(this.iconId, icon);
            ImageCache.pending.remove((Integer) this.iconId);
        } catch (InterruptedException | ExecutionException ex) {

        }
    }

    @Override
    protected Object doInBackground() throws IOException {
        return this.loadIcon();
    }
}
