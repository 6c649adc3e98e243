/*
 * A ProgressBar that shows its percentage from construction and gets a StaminaHoverListener for
 * mouse events; all four strings pass straight to ProgressBar.
 */
package unnamed;

import java.util.logging.Logger;

public class SelectableButton extends ProgressBar {

    private static final Logger logger2 = Logger.getLogger(SelectableButton.class.getName());

    public SelectableButton(String label, String background, String color, String progress) {
        super(label, background, color, progress);
        
        super.showPercent = true;
        
        super.addMouseListener(new StaminaHoverListener(this));
    }

}
