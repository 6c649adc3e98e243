/*
 * Switches the window to the main game screen after login. It parses level, name, gold, race and
 * class into the header stats. It loads the per-character config to fill the hotkey sets and
 * popup-menu mouse options. Then, on the Swing event thread, it installs the main panel with its
 * resize and activation listeners. Those listeners keep this handler and read its package-visible
 * frame and mainPanel fields.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class GameScreenHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    final JFrame frame;
    /**
     * TitleUpdateListener and WindowActivateListener read this field directly.
     */
    final MainPanel mainPanel;


    /**
     * Creates a new instance of GameScreenHandler
     */
    public GameScreenHandler(JFrame frame, MainPanel mainPanel) {
        this.frame = frame;
        this.mainPanel = mainPanel;
    }


    //</editor-fold>

    @Override
    public void handle(String text) {
        // level-name-gold-race-class
        String[] parts = text.split("-");
        int level = Integer.parseInt(parts[0]);
        String nickname = parts[1];
        int gold = Integer.parseInt(parts[2]);
        String race = parts[3];
        String className = parts[4];
        CharacterStats character = this.mainPanel.getSidebar().getHeaderPanel().getStats();
        character.setLevel(level);
        character.setGold(gold);
        character.setName(nickname);
        character.setRace(race);
        character.setClassName(className);
        // The config is looked up by the character name just parsed.
        ConfigData data = ConfigFiles.loadConfig(nickname);
        // Config set i becomes hotkey set i. The bar's name is set again on every pass, and not at
        // all when there are no sets.
        for (int i = 0; i < data.getSets().size(); i++) {
            this.mainPanel.getSidebar().getFooterPanel().getHotkeyBar().setName(nickname);
            this.mainPanel.getSidebar().getFooterPanel().getHotkeyBar().setHotkeySet(i, data.getSets().get(i));
        }
        // Mouse slots 0 to 4 map to popup options 1 to 5. A null array or a null slot leaves that
        // option unchanged, and an array shorter than five throws.
        HotkeyAction[] mouse = data.getMouse();
        if (mouse != null) {
            if (mouse[0] != null) {
                this.mainPanel.getSidebar().refreshHotkeys();
                EntryListPanel.getPopupMenu().setOption(1, mouse[0]);
            }
            if (mouse[1] != null) {
                this.mainPanel.getSidebar().refreshHotkeys();
                EntryListPanel.getPopupMenu().setOption(2, mouse[1]);
            }
            if (mouse[2] != null) {
                this.mainPanel.getSidebar().refreshHotkeys();
                EntryListPanel.getPopupMenu().setOption(3, mouse[2]);
            }
            if (mouse[3] != null) {
                this.mainPanel.getSidebar().refreshHotkeys();
                EntryListPanel.getPopupMenu().setOption(4, mouse[3]);
            }
            if (mouse[4] != null) {
                this.mainPanel.getSidebar().refreshHotkeys();
                EntryListPanel.getPopupMenu().setOption(5, mouse[4]);
            }
        }

        SwingUtilities.invokeLater(() -> {
            this.frame.setContentPane(this.mainPanel);
            this.frame.setSize(this.mainPanel.getSize());
            this.mainPanel.setVisible(true);
            this.frame.addComponentListener(new TitleUpdateListener(this, nickname));
            this.frame.addWindowListener(new WindowActivateListener(this));
            this.frame.setResizable(true);
            this.frame.setLocationRelativeTo(null);
            this.frame.revalidate();
            // Focus goes to the chat input once the main panel is in place.
            this.mainPanel.getContent().getBottomPanel().getInputField().requestFocusInWindow();
        });
    }
}
