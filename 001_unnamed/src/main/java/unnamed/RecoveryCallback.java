/*
 * Callbacks that RecoveryPanel uses to send a recovery request, to submit a reset for validation,
 * and to go back to the login screen.
 */
package unnamed;

public interface RecoveryCallback {
    
    public void validateRecovery(String command);
    
    public void requestRecovery(String command);
    
    public void backToLogin();
    
}
