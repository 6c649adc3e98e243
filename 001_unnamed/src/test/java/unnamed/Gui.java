package unnamed;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import stubs.StandInServer;

/**
 * Drives the client's windows from a test: waits on the event thread, finds and clicks buttons.
 */
final class Gui {

    private Gui() {
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return call.call();
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(onEdt(condition))) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting: " + what);
    }

    /** The first showing component of the type in any window that matches. */
    static <T extends Component> T find(Class<T> type, Predicate<T> match) throws Exception {
        return onEdt(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing()) {
                    T found = search(window, type, match);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        });
    }

    static <T extends Component> T search(Component c, Class<T> type, Predicate<T> match) {
        if (type.isInstance(c) && c.isShowing() && match.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = search(child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing text fields under the root, in layout order, filled with the texts. */
    static void fill(Container root, String... texts) throws Exception {
        onEdt(() -> {
            java.util.List<JTextField> fields = fields(root);
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
            return null;
        });
    }

    /** The showing text fields under the root, in layout order. */
    static java.util.List<JTextField> fields(Container root) {
        java.util.List<JTextField> fields = new java.util.ArrayList<>();
        collect(root, fields);
        return fields;
    }

    private static void collect(Component c, java.util.List<JTextField> fields) {
        if (c instanceof JTextField && c.isShowing()) {
            fields.add((JTextField) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, fields);
            }
        }
    }

    /** Clicks the showing label with that text, as a mouse would. */
    static void clickLabel(String text) throws Exception {
        AtomicReference<JLabel> label = new AtomicReference<>();
        until("label " + text, () -> {
            label.set(find(JLabel.class, l -> text.equals(l.getText())));
            return label.get() != null;
        });
        mouse(label.get(), MouseEvent.MOUSE_CLICKED);
    }

    /** Sends the component these mouse events, later, as a mouse over it would. */
    static void mouse(Component target, int... events) {
        SwingUtilities.invokeLater(() -> {
            for (int id : events) {
                target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, 1, 1, 1, false));
            }
        });
    }

    static AbstractButton button(String text) throws Exception {
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        until("button " + text, () -> {
            found.set(find(AbstractButton.class, b -> text.equals(b.getText()) && b.isEnabled()));
            return found.get() != null;
        });
        return found.get();
    }

    /** Clicks later, since the click may open a modal dialog. */
    static void click(String text) throws Exception {
        AbstractButton b = button(text);
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Waits for a message box, closes it and returns its message. */
    static String message() throws Exception {
        return message(p -> true);
    }

    /** Waits for the message box with this message and closes it. */
    static void message(String text) throws Exception {
        message(p -> text.equals(String.valueOf(p.getMessage())));
    }

    private static String message(Predicate<JOptionPane> match) throws Exception {
        AtomicReference<JOptionPane> pane = new AtomicReference<>();
        until("a message box", () -> {
            pane.set(find(JOptionPane.class, match));
            return pane.get() != null;
        });
        String text = String.valueOf(pane.get().getMessage());
        SwingUtilities.invokeLater(() -> SwingUtilities.getWindowAncestor(pane.get()).dispose());
        return text;
    }

    /** A client against the stand-in, past the update prompt, with its login form enabled. */
    static GameClient client(StandInServer server) throws Exception {
        GameClient client = onEdt(() -> new GameClient("localhost", server.getPort()));
        click("Close");
        until("the login form", () -> client.loginPanel.loginButton.isEnabled());
        return client;
    }

    static void login(GameClient client, String account, String password) throws Exception {
        onEdt(() -> {
            client.loginPanel.accountField.setText(account);
            client.loginPanel.passwordField.setText(password);
            return null;
        });
        click("Log In");
    }

    /** Closes every window; connections stay open, so none reports a loss later. */
    static void disposeAll() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }
}
