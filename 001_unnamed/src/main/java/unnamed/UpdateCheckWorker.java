/*
 * Runs the client update check off the event thread and applies the result to a LoginPanel.
 * doInBackground compares the SHA-1 of app/WelriVia.jar with the server's version id; done then
 * runs on the event thread, reports the result in the status label and re-enables the form.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

class UpdateCheckWorker extends SwingWorker
{
    final LoginPanel panel;

    UpdateCheckWorker(LoginPanel loginPanel)
    {
        super();
        this.panel = loginPanel;
    }

    protected Boolean checkVersion() 
    {
        String localHash = LoginPanel.computeSha1("app/WelriVia.jar");

        if (!LoginPanel.fetchRemoteVersion().equals(localHash)) 
        {
            return false;
        }

        return true;
    }

    @Override
    public void done()
    {
        try 
        {
            // If get() throws, the catch below skips the re-enabling lines and the form stays
            // disabled.
            boolean latest = (boolean) get();
            
            if (latest) 
            {
                panel.statusLabel.setForeground(Color.DARK_GRAY);
                panel.statusLabel.setFont(panel.statusLabel.getFont().deriveFont(12f));
                
                panel.statusLabel.setText("Client is up to date");

                if (panel.autoLogin) 
                {
                    // Auto-login runs before the inputs are enabled; submitLogin reads the fields
                    // regardless and, on success, hides the form.
                    panel.submitLogin();
                }
            } 
            else 
            {
                panel.statusLabel.setForeground(Color.MAGENTA);
                panel.statusLabel.setText("New Client Update Available!");

                new UpdatePrompt().show();
            }

            panel.accountField.setEnabled(true);
            panel.passwordField.setEnabled(true);
            panel.loginButton.setEnabled(true);
            panel.registerButton.setEnabled(true);

        } 
        catch (InterruptedException | ExecutionException ex) 
        {

        }
    }

    @Override
    protected Object doInBackground()
    {
        return checkVersion();
    }
}
