/*
 * Gives the panel's forgot-password label a hover effect, one cyan shade lighter while the pointer
 * is over it, and passes clicks to the panel's LoginListener as onForgotPassword.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForgotPasswordMouseListener extends MouseAdapter
{
    final LoginPanel panel;

    ForgotPasswordMouseListener(LoginPanel loginPanel)
    {
        super();
        this.panel = loginPanel;
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        panel.forgotPasswordLabel.setForeground(Color.CYAN.darker().darker());
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        panel.forgotPasswordLabel.setForeground(Color.CYAN.darker());
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        panel.listener.onForgotPassword();
    }
}
