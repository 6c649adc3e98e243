/*
 * Callback for the registration flow: submit receives the new account details and cancel abandons
 * the registration.
 */
package unnamed;

public interface RegistrationListener {
    public void submit(AccountInfo info);
    public void cancel();
}
