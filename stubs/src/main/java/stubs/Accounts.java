/*
 * STAND-IN: the accounts and characters of the stand-in game server, loaded from accounts.txt
 * beside it and kept in memory while it runs.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Accounts {

    static class Account {
        final String name;
        String password;
        String email;
        /** The password reset code last sent, or null. */
        String resetCode;
        final List<PlayerCharacter> characters = new ArrayList<>();
        /** The account's vault, shared by its characters, and its bank balance. */
        final List<ItemStack> vault = new ArrayList<>();
        final int vaultCapacity = 30;
        int balance;

        Account(String name, String password, String email) {
            this.name = name;
            this.password = password;
            this.email = email;
        }
    }

    private final Map<String, Account> byName = new ConcurrentHashMap<>();

    /**
     * Lines of accounts.txt: name;password;email;character|character..., each character as the
     * client lists it, portrait-Name-level-race-class; its stats are its race's.
     */
    static Accounts load(World world) throws IOException {
        Accounts accounts = new Accounts();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Accounts.class.getResourceAsStream("accounts.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split(";", -1);
                Account account = new Account(fields[0], fields[1], fields[2]);
                for (String character : fields[3].split("\\|")) {
                    String[] c = character.split("-");
                    if (c.length == 5) {
                        account.characters.add(world.outfit(new PlayerCharacter(Integer.parseInt(c[0]), c[1],
                                Integer.parseInt(c[2]), c[3], c[4], world.raceStats(c[3]))));
                    }
                }
                accounts.byName.put(account.name.toLowerCase(), account);
            }
        }
        return accounts;
    }

    Account find(String name) {
        return byName.get(name.toLowerCase());
    }

    /** A new account with no characters, or null when the name is taken. */
    Account create(String name, String password, String email) {
        Account account = new Account(name, password, email);
        return byName.putIfAbsent(name.toLowerCase(), account) == null ? account : null;
    }

    /** Whether any account has a character of that name. */
    boolean characterExists(String name) {
        return byName.values().stream().anyMatch(a -> characterIndex(a, name) >= 0);
    }

    /** Where the account lists the named character, or -1. */
    static int characterIndex(Account account, String name) {
        for (int i = 0; i < account.characters.size(); i++) {
            if (account.characters.get(i).name.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The e-mail as the client shows it: a***@example.com. */
    static String mask(String email) {
        int at = email.indexOf('@');
        return at < 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }
}
