package unnamed;

/**
 * Callbacks from LoginPanel; onForgotPassword fires when the forgot-password label is clicked.
 */
public interface LoginListener
{

    public abstract void onLogin(LoginRequest request);

    public abstract void onRegister();

    public abstract void onForgotPassword();
}
