package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class RoomTest extends StandInTest {

    /**
     * The sidebar's detail panel is the room list that the row helpers read.
     */
    static EntryListPanel entries(GameClient client) {
        return client.gameScreen.getSidebar().getDetailPanel();
    }

    /** The names on the room list's rows. */
    static List<String> rows(GameClient client) throws Exception {
        // rowViews is read as a raw list and each entry is cast to CreatureCard. Cards that are
        // hidden or hold no creature are left out, so the names come back in list order.
        return Gui.onEdt(() -> ((List<?>) entries(client).rowViews).stream()
                .map(row -> (CreatureCard) row).filter(row -> row.isVisible() && row.getCreature() != null)
                .map(row -> row.getCreature().getName()).toList());
    }

    static CreatureCard row(GameClient client, String name) throws Exception {
        Gui.until("the row of " + name, () -> rows(client).contains(name));
        // The wait just before makes a matching card expected here; if the card vanished in
        // between, get would throw NoSuchElementException.
        return Gui.onEdt(() -> ((List<?>) entries(client).rowViews).stream().map(row -> (CreatureCard) row)
                .filter(row -> row.isVisible() && row.getCreature() != null && row.getCreature().getName().equals(name))
                .findFirst().get());
    }

    /** Chooses the item of the row menu that a right click on the row opens. */
    static void rowMenu(GameClient client, String name, String item) throws Exception {
        CreatureCard row = row(client, name);
        Gui.onEdt(() -> {
            // The menu is built for the card's player flag and name. Every entry with the given
            // text is clicked, and nothing is clicked if no entry matches.
            for (java.awt.Component c : EntryListPanel.getPopupMenu().getMenu(row.getCreature().isPlayer(), name).getComponents()) {
                if (c instanceof JMenuItem menuItem && item.equals(menuItem.getText())) {
                    menuItem.doClick();
                }
            }
            return null;
        });
    }

    /** The component as it paints itself, drawn into an image. */
    static java.awt.image.BufferedImage painted(java.awt.Component component) {
        // The image takes the component's current size, so the component must already be laid out;
        // a zero width or height makes BufferedImage throw.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(component.getWidth(), component.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        // paint draws into the image's graphics without the component needing to be on screen.
        component.paint(image.getGraphics());
        return image;
    }

    static String roomText(GameClient client) throws Exception {
        return Gui.onEdt(() -> client.gameScreen.getContent().getTopPanel().getTextPanel().getTextPane().getText());
    }

    @Test
    void eachSeesTheRoomItsMapTheCreaturesAndTheOtherPlayer() throws Exception {
        GameClient aldric = GameTest.playing(server, "alice", "secret12", "Aldric");
        GameClient dain = GameTest.playing(server, "dora", "letmein1", "Dain");
        // The first wait sees a SlotPanel2 appear on the second player's card in the first
        // client's list; the second wait sees it removed again.
        Gui.until("Dain's blessing on his card", () -> Gui.search(row(aldric, "Dain"), SlotPanel2.class, s -> true) != null);
        Gui.until("Dain's blessing gone", () -> Gui.search(row(aldric, "Dain"), SlotPanel2.class, s -> true) == null);
        for (GameClient client : List.of(aldric, dain)) {
            Gui.until("the room", () -> roomText(client).contains("A dusty square under tall pines")
                    && roomText(client).contains("Exits: North."));
            // The row list is passed as the failure message.
            assertTrue(rows(client).containsAll(List.of("Goblin", "Rat", "Merchant", "Aldric", "Dain")), rows(client).toString());
            BoardPanel board = client.gameScreen.getContent().getTopPanel().getBoard();
            // The sampled point lies 5/11 across and 4/11 down the board, plus 8 pixels each way;
            // a 440 by 330 board gives the point (208, 128).
            assertEquals(new Color(70, 90, 60), Gui.onEdt(() -> new Color(painted(board)
                    .getRGB(board.getWidth() * 5 / 11 + 8, board.getHeight() * 4 / 11 + 8))));
        }
        // Disposing the windows leaves the connections open, so the explicit close is what ends
        // the first player's session and removes that player from the other's list.
        Gui.disposeAll();
        aldric.connection.close();
        Gui.until("Aldric gone from Dain's room", () -> !rows(dain).contains("Aldric"));
    }

    @Test
    void aReusedRowShowsOnlyItsOwnServicesAndTheListComesBackToTheTopWhenItFits() throws Exception {
        GameClient aldric = GameTest.playing(server, "alice", "secret12", "Aldric");
        GameClient dain = GameTest.playing(server, "dora", "letmein1", "Dain");
        EntryListPanel list = entries(dain);
        Gui.onEdt(() -> {
            // A row less than the game's own height, so that the eight in the room overflow its seven rows.
            dain.window.setSize(1066, 698);
            return null;
        });
        // The row count follows the list height at 48 pixels a row, so a 336-pixel list holds
        // seven rows. Waiting for this lets the resize settle first.
        Gui.until("one row for every 48 pixels", () -> list.rowViews.size() == list.getHeight() / 48);
        Gui.until("the list scrolled by the wheel", () -> {
            // Each poll dispatches one unit-scroll wheel event, so the list moves one step per
            // poll until Rat is the first row.
            list.dispatchEvent(new java.awt.event.MouseWheelEvent(list, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                    java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
            return rows(dain).get(0).equals("Rat");
        });
        for (String name : List.of("Rat", "Aldric", "Dain")) {
            CreatureCard card = row(dain, name);
            // Painting first lays out the card's contents before the search.
            Gui.onEdt(() -> painted(card));
            // A visible LabelPanel would mean the card still shows services; the name is passed as
            // the failure message.
            assertEquals(null, Gui.onEdt(() -> Gui.search(card, LabelPanel.class, l -> l.isVisible())), name);
        }
        // With one player gone, seven entries remain for seven rows, and the list is expected to
        // return to its top.
        aldric.connection.close();
        Gui.until("the list from its top", () -> rows(dain).equals(List.of("Goblin", "Rat", "Old Trainer", "Sage", "Merchant",
                "Banker", "Dain")));
    }

    @Test
    void aTargetedCreatureDiesUnderAttackAndItsLootIsTaken() throws Exception {
        GameClient client = GameTest.playing(server, "alice", "secret12", "Mira");
        // Releasing the mouse on the card sets the target, which is read back through selected.
        Gui.mouse(row(client, "Goblin"), MouseEvent.MOUSE_RELEASED);
        Gui.until("the goblin targeted", () -> entries(client).selected != null && entries(client).selected.getName().equals("Goblin"));
        rowMenu(client, "Goblin", "Attack");
        GameTest.waitForChat(client, "The Goblin dies.");
        Gui.until("the corpse", () -> roomText(client).contains("Corpses: Goblin.") && !rows(client).contains("Goblin"));

        // A click on the room text opens the loot view.
        Gui.mouse(client.gameScreen.getContent().getTopPanel().getTextPanel().getTextPane(), MouseEvent.MOUSE_CLICKED);
        ItemListView view = client.gameScreen.getContent().lootView;
        Gui.until("the loot", () -> view.isShowing() && lootRow(view, "Goblin Ear") != null);
        // amountShown waits for both the row and its amount field, so the fill that follows has a
        // field to fill.
        ItemRow potions = amountShown(view, "Healing Potion");
        Gui.fill(potions, "1");
        getButton(potions);
        GameTest.waitForChat(client, "You pick up 1 Healing Potion.");
        // One potion is taken and one is left, so the stack held two.
        Gui.until("one potion left", () -> lootRow(view, "Healing Potion") != null && lootRow(view, "Healing Potion").getItem().getQuantity() == 1);

        ItemRow coins = amountShown(view, "Copper Coin");
        // With an empty amount, the coins should still number 17 after the pause, and no chat line
        // should mention them.
        Gui.fill(coins, "");
        getButton(coins);
        Thread.sleep(500);
        assertEquals(17, lootRow(view, "Copper Coin").getItem().getQuantity());
        assertTrue(!GameTest.chatText(client).contains("Copper Coin"));

        StatsPanel sheet = client.gameScreen.getSidebar().getHeaderPanel();
        // Selecting one's own card is checked on the stats header's painted pixel at (3, 20),
        // whose green part must exceed 150.
        Gui.mouse(row(client, "Mira"), MouseEvent.MOUSE_RELEASED);
        Gui.until("the own portrait framed", () -> new Color(painted(sheet).getRGB(3, 20)).getGreen() > 150);
        Gui.mouse(row(client, "Rat"), MouseEvent.MOUSE_RELEASED);
        Gui.until("the rat targeted", () -> entries(client).selected != null && entries(client).selected.getName().equals("Rat"));
        rowMenu(client, "Rat", "Attack");
        GameTest.waitForChat(client, "The Rat's last bite leaves its poison in you.");
        // The until condition takes a stamina bar maximum of 4000 as the sign that the poison's
        // timer is running.
        Gui.until("the poison's timer", () -> client.gameScreen.getSidebar().getFooterPanel().getStaminaBar().maximum == 4000);
        GameTest.waitForChat(client, "You reached level 4!");
        StyledDocument document = Gui.onEdt(() -> GameTest.messages(client).getTextPane().getStyledDocument());
        // The offset of the level message in the chat text is used as a document offset to read
        // that character's attributes, which must be bold.
        assertTrue(StyleConstants.isBold(document.getCharacterElement(GameTest.chatText(client).indexOf("You reached level 4!"))
                .getAttributes()));
    }

    @Test
    void roomAndRowLinesWithoutTheirOptionalFieldsStillShow() throws Exception {
        GameClient client = GameTest.playing(server, "alice", "secret12", "Brom");
        // A room line with three fields and no description still shows, and "e/w" comes out as
        // "Exits: East and West."
        client.handleMessage("314Old Road;Forest Path;e/w");
        Gui.until("the room without a description", () -> roomText(client).contains("Exits: East and West."));
        // Adding the optional fields shows one corpse and the ground text.
        client.handleMessage("314Old Road;Forest Path;e/w;A road.;Wolf;a heap of leaves~");
        Gui.until("one corpse and the ground without items", () -> roomText(client).contains("Corpses: Wolf.")
                && roomText(client).contains("Ground: a heap of leaves"));
        // An item line is followed by an empty one; after showPopup, the loot view is expected to
        // hold no Copper Coin row.
        client.handleMessage("503a heap of leaves~103:Copper Coin:12:false:{c}ffcc00:coin:Coin/");
        client.handleMessage("503");
        ItemListView view = client.gameScreen.getContent().lootView;
        Gui.onEdt(() -> {
            view.showPopup();
            return null;
        });
        assertEquals(null, lootRow(view, "Copper Coin"));

        // A creature line without its level field still adds a Wolf row.
        client.handleMessage("3070/wolf_1/31/Wolf/100/2/0");
        Gui.until("the wolf without its level", () -> rows(client).contains("Wolf"));
        client.handleMessage("328Wolf;");
        // Eight pets push the list past its rows, so scrolling is needed to reach the player's own
        // card.
        for (int i = 1; i <= 8; i++) {
            client.handleMessage("3071/pet_" + i + "/31/Pet " + i + "/100/1/0/1");
        }
        EntryListPanel list = entries(client);
        Gui.until("the list scrolled past the pets to the players", () -> {
            list.dispatchEvent(new java.awt.event.MouseWheelEvent(list, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                    java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
            return rows(client).contains("Brom");
        });

        Gui.onEdt(() -> {
            // four services for a card of three labels
            ItemData elder = new ItemData(0, "Elder", false, 0, 0, 0, 0, false);
            elder.setTrainer(true);
            elder.setTeacher(true);
            elder.setShopkeeper(true);
            elder.setCrafter(true);
            new ActionButtonPanel(null).updateServices(elder);
            return null;
        });
        client.connection.close();
    }

    /** Clicks the row's Get, later: a bad amount throws on the event thread, as the row is written. */
    static void getButton(ItemRow row) throws Exception {
        // The first showing Get button under the row is the one clicked.
        AbstractButton get = Gui.onEdt(() -> Gui.search(row, AbstractButton.class, b -> "Get".equals(b.getText())));
        javax.swing.SwingUtilities.invokeLater(get::doClick);
    }

    /** The loot row, once its amount field shows. */
    static ItemRow amountShown(ItemListView view, String title) throws Exception {
        // Both the row and its amount field must be showing before this returns.
        Gui.until("the amount of " + title, () -> lootRow(view, title) != null
                && Gui.search(lootRow(view, title), javax.swing.JTextField.class, field -> true) != null);
        return lootRow(view, title);
    }

    static ItemRow lootRow(ItemListView view, String title) throws Exception {
        // Rows without an item are skipped before their titles are compared.
        return Gui.onEdt(() -> Gui.search(view, ItemRow.class, r -> r.getItem() != null && r.getItem().getTitle().equals(title)));
    }

    @Test
    void examinePrintsADescriptionAndAPartyInvitationIsAcceptedOrDeclined() throws Exception {
        GameClient aldric = GameTest.playing(server, "alice", "secret12", "Aldric");
        GameClient dain = GameTest.playing(server, "dora", "letmein1", "Dain");
        // Examine prints the creature's level and description in the examiner's chat.
        rowMenu(dain, "Rat", "Examine");
        GameTest.waitForChat(dain, "Rat, level 1: A fat grey rat.");

        rowMenu(dain, "Aldric", "Invite to Party");
        GameTest.waitForChat(aldric, "Dain invites you to a party.");
        JLabel invitation = Gui.find(JLabel.class, l -> "Party Invitation".equals(l.getText()));
        // Robot reads pixels from the screen itself, so this check sees what is actually drawn.
        java.awt.Robot robot = new java.awt.Robot();
        // Each poll raises the window, repaints the chat text at once and syncs the toolkit. It
        // then expects the pixel 3,3 inside the invitation label to be the theme background, which
        // means the invitation is drawn over the freshly painted chat.
        Gui.until("the invitation drawn over the chat as the chat's text is drawn", () -> {
            aldric.window.toFront();
            javax.swing.JTextPane text = GameTest.messages(aldric).getTextPane();
            text.paintImmediately(text.getVisibleRect());
            java.awt.Toolkit.getDefaultToolkit().sync();
            java.awt.Point at = invitation.getLocationOnScreen();
            return robot.getPixelColor(at.x + 3, at.y + 3).equals(Theme.BACKGROUND);
        });
        // After the invitation is accepted, both clients should see the join line.
        Gui.click("Accept");
        GameTest.waitForChat(dain, "Aldric joins Dain's party.");
        GameTest.waitForChat(aldric, "Aldric joins Dain's party.");

        rowMenu(dain, "Aldric", "Invite to Party");
        // The second invitation is declined, and the inviter is told so in chat.
        Gui.click("Decline");
        GameTest.waitForChat(dain, "Aldric declines the party invitation.");
    }

    @Test
    void aNotificationShowsUntilItsTimeRunsOut() throws Exception {
        GameClient aldric = GameTest.playing(server, "alice", "secret12", "Aldric");
        GameClient dain = GameTest.playing(server, "dora", "letmein1", "Dain");
        rowMenu(dain, "Aldric", "Invite to Trade");
        NotificationPanel notices = GameTest.chat(aldric).notificationPanel;
        // The notification is a JLabel inside the chat's notification panel.
        Gui.until("the notification", () -> Gui.search(notices, javax.swing.JLabel.class,
                l -> l.getText().equals("Dain invites you to trade.")) != null);
        // The panel becoming empty shows that the notice was removed once its time ran out.
        Gui.until("the notification gone", () -> notices.getComponentCount() == 0);
    }
}
