package unnamed;

/**
 * A recovery callback that forwards recovery requests to the client and
 *  restores the client's content pane when going back.
 */
class ContentPaneCallback implements RecoveryCallback {
  final AccountScreenController controller;
  ContentPaneCallback(AccountScreenController controller) {
    super();
    this.controller = controller;
  }

  @Override
  public void requestRecovery(String command) {
    controller.client.requestRecovery(command);
  }

  @Override
  public void validateRecovery(String command) {
    controller.client.requestRecovery(command);
  }

  @Override
  public void backToLogin() {
    // Swapping the content pane changes the frame's component tree, so revalidate makes the frame
    // lay out the restored pane.
    controller.client.window.setContentPane(controller.client.loginPanel);
    controller.client.window.revalidate();
  }
}
