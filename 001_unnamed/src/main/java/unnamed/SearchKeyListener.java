package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Filters the character list by the search field's text; Enter plays the first match.
 */
class SearchKeyListener extends KeyAdapter {

    final CharacterSelectPanel panel;

    SearchKeyListener(CharacterSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        panel.characterList.setFilterText(panel.getSearchField().getText());
        String match = panel.characterList.getMatchName();
        if (e.getKeyCode() == KeyEvent.VK_ENTER && match != null) {
            panel.onItemSelected(match, true);
        }
    }
}
