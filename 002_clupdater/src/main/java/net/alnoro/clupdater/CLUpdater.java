/*
 * Downloads a new client jar and swaps it into place while a small modal dialog shows progress
 * text. The constructor lays out the panel and starts a background download, so the download can
 * begin before show() makes the dialog visible. Data is streamed into a .part file, which is then
 * moved over the existing jar. On success the updater launches the client executable and exits. On
 * any failure it only changes the label and leaves the old jar in place.
 */
package net.alnoro.clupdater;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

public class CLUpdater extends JPanel {

    /**
     * The base comes from the welrivia.updates system property, or the built-in default when that
     * property is unset, with the jar path appended.
     */
    private final String fileLocation = System.getProperty("welrivia.updates", "https://updates.example") + "/update/WelriVia.jar";
    private final JLabel lblUpdating = new JLabel("<html><body><center><p>Updating Cursed Lands client.<br> Please Wait...</p></center></body></html>");
    private final JDialog dialog = new JDialog();

    public static void main(String[] args) {
        new CLUpdater().show();
    }

    public CLUpdater() {
        init();
    }

    private void init() {
        setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));
        setPreferredSize(new Dimension(310, 100));
        lblUpdating.setPreferredSize(new Dimension(300, 90));
        setBackground(Color.DARK_GRAY);
        lblUpdating.setForeground(Color.LIGHT_GRAY);
        lblUpdating.setFont(lblUpdating.getFont().deriveFont(14f).deriveFont(Font.BOLD));
        lblUpdating.setHorizontalAlignment(JLabel.CENTER);
        // Relative paths resolve against the working directory, so the jar is expected under app/
        // there.
        String dest = "app/WelriVia.jar";
        String part = dest + ".part";
        add(lblUpdating);
        SwingWorker<Boolean, Long> worker = new SwingWorker<Boolean, Long>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                try {
                    URL url = new URL(fileLocation);
                    URLConnection urlConn = url.openConnection();
                    urlConn.setConnectTimeout(2000);
                    // The read timeout bounds each blocking read, not the whole download, so a
                    // slow but steady transfer can run longer than two minutes.
                    urlConn.setReadTimeout(120000);
                    // The download goes to a file beside the client, which replaces it only once whole.
                    try (InputStream is = urlConn.getInputStream(); OutputStream os = new FileOutputStream(part)) {
                        byte[] b = new byte[640000];
                        int length;
                        while ((length = is.read(b)) != -1) {
                            // Only the count actually read is written, since a read can fill less
                            // than the 640000-byte buffer.
                            os.write(b, 0, length);
                        }
                    }
                    // The move runs after try-with-resources has closed both streams, so the .part
                    // file is complete when it replaces the jar.
                    Files.move(Paths.get(part), Paths.get(dest), StandardCopyOption.REPLACE_EXISTING);
                    return true;
                } catch (Exception e) {
                    // A failure in the connection, the copy or the move returns false rather than
                    // an exception.
                    return false;
                }
            }

            @Override
            public void done() {
                boolean updated;
                try {
                    // done() runs on the event thread. An interrupt or an exception from get() is
                    // treated the same as a false result.
                    updated = get();
                } catch (InterruptedException | ExecutionException e) {
                    updated = false;
                }
                if (!updated) {
                    lblUpdating.setText("<html><body><center><p>Update Failed!<br> The client was left as it was.</p></center></body></html>");
                    return;
                }
                lblUpdating.setText("Update Complete!");
                CLUpdater.startClient(null);
                System.exit(0);
            }
        };
        worker.execute();
    }

    @Override
    public void show() {
        dialog.setTitle("CL Update");
        dialog.add(this);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setResizable(false);
        // Being modal, setVisible blocks the caller until the dialog closes. On success, done()
        // ends the process first.
        dialog.setModal(true);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private static final void startClient(String[] args) {
        String[] run = {
            "Cursed Lands Client.exe"
        };
        try {
            // The executable is resolved by name. The updater exits afterwards whether the launch
            // worked or not, after any error message is dismissed.
            Runtime.getRuntime().exec(run);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Could not start the client: " + ex.getMessage());
        }
        System.exit(0);
    }

}
