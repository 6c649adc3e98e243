/*
 * Turns login-screen events into client actions. A login opens a connection whose first payload is
 * the ACCOUNT_LOGIN prefix, then the username, a slash and the password. Register and
 * forgot-password swap the window's content pane instead.
 */
package unnamed;

class AccountScreenController implements LoginListener {

	final GameClient client;

	AccountScreenController(final GameClient client) {
		this.client = client;
	}

	@Override
	public void onLogin(final LoginRequest request) {
		// User "u" with password "p" gives the ACCOUNT_LOGIN prefix followed by "u/p".
		client.connect(PacketType.ACCOUNT_LOGIN + request.getUsername() + "/" + request.getPassword());
	}

	@Override
	public void onRegister() {
		client.registerPanel.resetForm();
		client.window.setContentPane(client.registerPanel);
		client.window.revalidate();
	}

	@Override
	public void onForgotPassword() {
		final ContentPaneCallback panelListener = new ContentPaneCallback(this);
		final RecoveryPanel recoveryPanel = new RecoveryPanel(panelListener);
		client.window.setContentPane(recoveryPanel);
		client.window.revalidate();
	}

}
