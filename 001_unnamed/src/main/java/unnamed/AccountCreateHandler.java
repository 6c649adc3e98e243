/*
 * Implements the registration listener: submit passes username, password and email to the client's
 * connect call as one slash-joined string after the ACCOUNT_CREATE prefix, and cancel puts the
 * login panel back in the window.
 */
package unnamed;

class AccountCreateHandler implements RegistrationListener
{

  final GameClient owner;

  AccountCreateHandler(GameClient client)
  {
    this.owner = client;
  }

  @Override
  public void submit(AccountInfo info)
  {
    this.owner.connect(PacketType.ACCOUNT_CREATE + info.getUsername() + "/" + info.getPassword() + "/" + info
            .getEmail());
  }

  @Override
  public void cancel()
  {
    this.owner.window.setContentPane(this.owner.loginPanel);
    this.owner.window.revalidate();
  }
}
