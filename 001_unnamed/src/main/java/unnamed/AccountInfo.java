package unnamed;

/**
 * The account name, password and e-mail that the register form submits.
 */
public class AccountInfo {

    private final String username;
    private final String password;
    private final String email;

    public AccountInfo(String username, String password, String email) {
        this.username = username;
        this.password = password;
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }
}
