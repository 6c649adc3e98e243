/*
 * Connects the terms dialog to the registration panel. On submit it switches the panel to its
 * creating state and forwards a new AccountInfo built from the panel's account, password and email
 * fields, not the info passed in.
 */
package unnamed;

class RegisterFormListener implements RegistrationListener {
    final RegisterPanel panel;
    
    RegisterFormListener(RegisterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void submit(AccountInfo info) {
        panel.showCreatingState();
        panel.listener.submit(new AccountInfo(panel.accountField.getText(),
                panel.passwordField.getText(),
                panel.emailField.getText()));
    }
    
}
