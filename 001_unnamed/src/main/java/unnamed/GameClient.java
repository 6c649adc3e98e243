/*
 * Builds every screen and window, then fills a table from packet type to handler so that each
 * incoming line reaches the panel it updates. handleMessage reads the three-character code, looks
 * it up and passes the rest on, ignoring codes that have no handler. connect reuses an open
 * connection or starts a new SocketConnection with a listener built from the first message.
 * sendCommand writes to whichever connection is current and drops the command when there is none.
 * Errors and lost connections bring back the login panel on the event thread. While the game
 * screen is showing, a key dispatcher routes F1 to F9 and shift with an arrow to the hotkey bar.
 */
package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The client: its window and screens, the connection to the game server, and the table that
 * hands each incoming packet to the handler registered for its code.
 */
public class GameClient {

    final String host;
    final int port;

    final JFrame window = new JFrame("Cursed Lands");
    final LoginPanel loginPanel;
    final RegisterPanel registerPanel;
    final CharacterSelectPanel accountPanel;
    final CharacterCreatePanel createPanel;
    final MainPanel gameScreen = new MainPanel();
    final InventoryWindow inventoryWindow = new InventoryWindow();
    final TradeWindow tradeWindow = new TradeWindow(new TradeChatForwarder(this));
    final BankVaultWindow vaultWindow = new BankVaultWindow();
    /**
     * The shop window prefixes each text with the SHOP_ACTION code and sends it directly. Crafting
     * and the two learn dialogs instead go through the shared ActionChatForwarder.
     */
    final ShopFrame shopWindow = new ShopFrame("Shop", false, text -> sendCommand(PacketType.SHOP_ACTION + text));
    final ActionChatForwarder actions = new ActionChatForwarder(this);
    final ShopFrame craftWindow = new ShopFrame("Crafting", true, actions::sendAction);
    final LearnDialog learnDialog = new LearnDialog("Learn", "learn", actions);
    final LearnDialog abilitiesDialog = new LearnDialog("Abilities", "use", actions);
    /**
     * The trainer's numbers are sent as one chat line. For example, stats {3, 0, 2} become "/train
     * 3 0 2" after the CHARACTER_SAY code.
     */
    final TrainStatFrame trainFrame = new TrainStatFrame(stats -> sendCommand(PacketType.CHARACTER_SAY + "/train "
            + Arrays.stream(stats).mapToObj(String::valueOf).collect(Collectors.joining(" "))));

    /**
     * These two fields are volatile, so a write made on one thread is visible to reads on others.
     */
    volatile boolean connected;
    final BlockingQueue<String> pendingMessages = new LinkedBlockingQueue<>();
    volatile SocketConnection connection;

    /**
     * Packet types with no entry are ignored by handleMessage. Putting a type twice keeps only the
     * later handler.
     */
    private final Map<PacketType, MessageHandler> handlers = new EnumMap<>(PacketType.class);

    public GameClient(String host, int port) {
        this.host = host;
        this.port = port;
        // The login panel shares one controller. Each of the other account screens gets its own
        // handler holding this client.
        AccountScreenController controller = new AccountScreenController(this);
        loginPanel = new LoginPanel(controller);
        registerPanel = new RegisterPanel(new AccountCreateHandler(this));
        accountPanel = new CharacterSelectPanel(new PlayerAccountHandler(this));
        createPanel = new CharacterCreatePanel(new PlayerCreateHandler(this));

        // Server error text goes to showError, which resets the forms and shows the text in a
        // dialog.
        handlers.put(PacketType.ERROR_MESSAGE, this::showError);
        handlers.put(PacketType.ACCOUNT_PLAYERS, new ZoneLoadHandler(window, accountPanel));
        handlers.put(PacketType.UPDATE_EMAIL, new SelectionHandler(accountPanel));
        handlers.put(PacketType.PLAYER_CREATE_INFO, new CharacterSelectHandler(window, createPanel));

        StatsPanel stats = gameScreen.getSidebar().getHeaderPanel();
        StaminaPanel stamina = gameScreen.getSidebar().getFooterPanel();
        ChatPanel chat = gameScreen.getContent().getBottomPanel();
        handlers.put(PacketType.PLAYER_LOGIN, new GameScreenHandler(window, gameScreen));
        handlers.put(PacketType.UPDATE_CHARACTER_STATS, new StatsHandler(stats));
        handlers.put(PacketType.UPDATE_CHARACTER_HEALTH, new TileMessageHandler(stats));
        handlers.put(PacketType.UPDATE_CHARACTER_MANA, new PositionHandler2(stats));
        handlers.put(PacketType.UPDATE_CHARACTER_EXPERIENCE, new RatioHandler(stats));
        handlers.put(PacketType.UPDATE_CHARACTER_STAMINA, new StatusEffectHandler(stamina.getStaminaBar()));
        // UPDATE_COOLDOWN reuses the stamina handler instance, so both packet types drive the same
        // bar. This works only because that entry was put on the line above.
        handlers.put(PacketType.UPDATE_COOLDOWN, handlers.get(PacketType.UPDATE_CHARACTER_STAMINA));
        handlers.put(PacketType.UPDATE_CHARACTER_BUFFS, new ItemListHandler(stats.getEffectsPanel()));
        handlers.put(PacketType.REMOVE_CHARACTER_BUFF, new TextHandler2(stats.getEffectsPanel()));
        handlers.put(PacketType.UPDATE_DISPLAY, new TextHandler(gameScreen.getContent()));
        handlers.put(PacketType.PRIVATE_MSG, new ChatForwarder(chat.getHistory()));
        handlers.put(PacketType.CPING, new PingHandler(chat));
        stamina.setInventoryWindow(inventoryWindow);

        InfoPanel room = gameScreen.getContent().getTopPanel();
        EntryListPanel entries = gameScreen.getSidebar().getDetailPanel();
        ItemListView ground = new ItemListView(new ResourceChatForwarder(this));
        gameScreen.getContent().lootView = ground;
        handlers.put(PacketType.UPDATE_ROOM_DESCRIPTION, new RoomMessageHandler(room, ground));
        handlers.put(PacketType.UPDATE_ROOM_CORPSES, new CorpsesMessageHandler(room));
        handlers.put(PacketType.UPDATE_ROOM_ITEMS, new GroundMessageHandler(room, ground));
        handlers.put(PacketType.UPDATE_CHARACTER_MAP, new MessageForwarder(room.getBoard()));
        handlers.put(PacketType.UPDATE_CHARACTER_COORD, new ProgressHandler(room.getBoard()));
        handlers.put(PacketType.UPDATE_USERLIST, new ObjectLineParser(entries));
        handlers.put(PacketType.REMOVE_USERLIST, new MessageHandler2(entries));
        handlers.put(PacketType.CLEAR_USERLIST, new RefreshHandler2(entries));
        handlers.put(PacketType.UPDATE_USERLIST_AGRO, new EntryUpdateHandler(entries));
        handlers.put(PacketType.UPDATE_USERLIST_BUFF, new TimedItemHandler(entries));
        handlers.put(PacketType.REMOVE_USERLIST_BUFF, new CommandHandler(entries));
        handlers.put(PacketType.UPDATE_ROOM_MANA, new TargetMoveHandler(entries));
        handlers.put(PacketType.TARGET_SELECTED, new TargetStateHandler(gameScreen.getSidebar()));
        MessageHandler invitations = new CommandDispatcher(chat.invitePanel);
        MessageHandler notifications = new TimedMessageHandler(chat.notificationPanel);
        // Payloads containing a semicolon go to the timed notification panel, and any other
        // payload goes to the invite panel. For example, "a;b" is a notification and "a" is an
        // invitation.
        handlers.put(PacketType.UPDATE_NOTIFICATION, payload -> (payload.contains(";") ? notifications : invitations).handle(payload));
        chat.invitePanel.addPropertyChangeListener("notification", new ChatPropertyListener(this));
        entries.setListener(new ActionSender(this));

        inventoryWindow.getInventory().actionListener = new ItemChatForwarder(this, inventoryWindow.getInventory());
        handlers.put(PacketType.UPDATE_INVENTORY, new InventoryLineParser(inventoryWindow, tradeWindow, vaultWindow));
        handlers.put(PacketType.UPDATE_INVENTORY_EQUIPMENT, new ItemListHandler2(inventoryWindow));
        handlers.put(PacketType.UPDATE_PLAYER_BAG, new ListingHandler(inventoryWindow));
        handlers.put(PacketType.EQ_INFO, new ItemDetailHandler2(inventoryWindow));
        handlers.put(PacketType.AUC_INFO, new ItemLoader());
        handlers.put(PacketType.UPDATE_SHOP_LIST, new PlayerListHandler(shopWindow));
        handlers.put(PacketType.UPDATE_SHOP_INFO, new ItemDetailHandler(shopWindow));
        handlers.put(PacketType.UPDATE_CRAFT_LIST, new CraftingUpdateHandler(craftWindow));
        handlers.put(PacketType.UPDATE_CRAFT_INFO, new ItemUpdateHandler(craftWindow));
        handlers.put(PacketType.TRADE_INIT, new TextWindowHandler(tradeWindow));
        handlers.put(PacketType.UPDATE_TRADE_INV, new InventoryHandler(tradeWindow));
        handlers.put(PacketType.UPDATE_TRADE_OWNLIST, new ChannelListHandler(tradeWindow));
        // Own and other trade lists share the handler put just before, so these two puts must stay
        // in this order.
        handlers.put(PacketType.UPDATE_TRADE_OTHERLIST, handlers.get(PacketType.UPDATE_TRADE_OWNLIST));
        handlers.put(PacketType.TRADE_LOG, new LineSender(tradeWindow));
        handlers.put(PacketType.TRADE_INFO, new ItemLineParser(tradeWindow));
        handlers.put(PacketType.TRADE_ACCEPT, new PageSelectHandler(tradeWindow));
        handlers.put(PacketType.TRADE_GOLD_ADD, new PositionHandler(tradeWindow));
        handlers.put(PacketType.TRADE_COMPLETE, new RefreshHandler(tradeWindow));
        vaultWindow.setClient(new VaultChatForwarder(this, vaultWindow));
        handlers.put(PacketType.VAULT_OPEN, new TrimmedTextHandler(vaultWindow));
        handlers.put(PacketType.VAULT_LIST, new ItemListHandler4(vaultWindow));
        handlers.put(PacketType.VAULT_INFO, new ItemMessageHandler(vaultWindow));
        handlers.put(PacketType.BANK_BALANCE, new IntValueHandler(vaultWindow));
        handlers.put(PacketType.UPDATE_LEARN_ABILITIES, new ItemListHandler3(learnDialog));
        handlers.put(PacketType.UPDATE_LEARN_INFO, new SkillSpellHandler(learnDialog));
        handlers.put(PacketType.UPDATE_ABILITIES, new PanelDataHandler(abilitiesDialog));
        handlers.put(PacketType.UPDATE_ABILITIES_INFO, new SkillSpellHandler2(abilitiesDialog));
        handlers.put(PacketType.UPDATE_STAT_WINDOW, new BoundsMessageHandler(trainFrame));
        // One handler passes each gold update to the stats panel and to the shop, trade, craft and
        // vault windows.
        handlers.put(PacketType.UPDATE_GOLD, new ValueUpdateListener(stats, shopWindow, tradeWindow, craftWindow, vaultWindow));

        ChatHotKeyListener say = new ChatHotKeyListener(this);
        EntryListPanel.getPopupMenu().setHotKeyListener(say);
        stamina.getHotkeyBar().setHotkeyListener(say);
        // The dispatcher sees every key event before the focused component does. hotkey returns
        // true only for keys it used, and that stops them going further.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this::hotkey);
        // "/ping" is caught here and sends a ping on the current connection. Every other line goes
        // to the listener that the popup menu and hotkey bar also use.
        chat.setHotkeyListener(line -> {
            if (line.equals("/ping")) {
                PingHandler.sendPing(connection);
            } else {
                say.hotKeyPressed(line);
            }
        });

        ImageCache.startLoading();
        window.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        window.setResizable(false);
        // The login panel is shown first. pack sizes the window to it, and a null location centres
        // the window on the screen.
        window.setContentPane(loginPanel);
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }

    /**
     * Fills the login form; it submits by itself once the update check finds the client up to
     * date.
     */
    public void login(String user, String pass) {
        loginPanel.setCredentials(user, pass);
        loginPanel.enableAutoLogin();
    }

    /**
     * Sends the message on the open connection, or opens a new one that sends it once keyed.
     */
    void connect(String firstMessage) {
        // Both conditions must hold: a null connection, or one not yet marked connected, leads to
        // opening a new one.
        if (connected && connection != null) {
            sendCommand(firstMessage);
            return;
        }
        try {
            SocketConnection created = new SocketConnection(host, port);
            created.setListener(new SocketConnection2(this, firstMessage));
            // The field is set before start, so sendCommand can reach the new connection as soon
            // as it runs.
            connection = created;
            created.start();
        } catch (IOException | GeneralSecurityException e) {
            // If the socket or its security setup fails, the field is cleared so sendCommand drops
            // commands, and the login form is shown again.
            connection = null;
            showConnectionError();
            loginPanel.showLoginForm();
        }
    }

    /**
     * Recovery requests take the same path as login: they reuse an open connection, or open one
     * with the command as its first message.
     */
    void requestRecovery(String command) {
        connect(command);
    }

    public void sendCommand(String command) {
        // The field is read once into a local, so a connection cleared by another thread between
        // the null check and the send cannot cause a null call.
        SocketConnection open = connection;
        if (open != null) {
            // String.getBytes encodes with the platform's default charset.
            open.send(command.getBytes());
        }
    }

    /**
     * The first three characters are the packet code, the rest its payload.
     */
    void handleMessage(String message) {
        // A message shorter than three characters has no full code and is dropped.
        if (message.length() < 3) {
            return;
        }
        // For example, "ABChello" looks up "ABC" and hands "hello" to its handler. A code with no
        // registered handler is skipped.
        MessageHandler handler = handlers.get(PacketType.fromCode(message.substring(0, 3)));
        if (handler != null) {
            handler.handle(message.substring(3));
        }
    }

    /**
     * In the game, F1 to F9 anywhere in the window reach the hotkey bar, and shift with the left
     * or right arrow turns its pages.
     */
    private boolean hotkey(KeyEvent e) {
        // The dispatcher acts only while the game screen is the content pane and the key came from
        // a component in this window. Keys in other windows pass through.
        if (window.getContentPane() != gameScreen || SwingUtilities.getWindowAncestor(e.getComponent()) != window) {
            return false;
        }
        StaminaPanel footer = gameScreen.getSidebar().getFooterPanel();
        // VK_F1 to VK_F9 are consecutive key codes, so this range takes exactly nine keys, and F10
        // and above pass through.
        boolean function = e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F9;
        // Press and release both go to the bar. Key-typed events for these keys fall to the last
        // branch and return false.
        if (function && e.getID() == KeyEvent.KEY_PRESSED) {
            footer.getHotkeyBar().onKeyPressed(e);
        } else if (function && e.getID() == KeyEvent.KEY_RELEASED) {
            footer.getHotkeyBar().onKeyReleased(e);
        } else if (e.isShiftDown() && e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_RIGHT) {
            footer.stepUp();
        } else if (e.isShiftDown() && e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_LEFT) {
            footer.stepDown();
        } else {
            return false;
        }
        return true;
    }

    void showConnectionError() {
        // The change is queued on the event thread, where Swing components must be changed.
        // Packing resizes the window to the login panel before the dialog appears.
        SwingUtilities.invokeLater(() -> {
            window.setContentPane(loginPanel);
            window.pack();
            window.revalidate();
            JOptionPane.showMessageDialog(window, "Could not reach the server, or the connection was lost.");
        });
    }

    private void showError(String text) {
        SwingUtilities.invokeLater(() -> {
            // Each error resets both the login and register forms, whichever screen is showing.
            loginPanel.showLoginForm();
            registerPanel.resetForm();
            // The recovery screen's reset form comes back only when that screen is the current
            // content pane.
            if (window.getContentPane() instanceof RecoveryPanel recovery) {
                recovery.showResetForm();
            }
            JOptionPane.showMessageDialog(window, text);
        });
    }
}
