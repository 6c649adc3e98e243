/*
 * Turns a numeric message into an invite panel call. Codes 1 and 2 show invite 1 or 2, and codes 3
 * and 4 hide invite 1 or 2.
 */
package unnamed;

public class CommandDispatcher implements MessageHandler {
    private final InvitePanel panel;

    public CommandDispatcher(InvitePanel invitePanel){
        this.panel = invitePanel;
    }

    @Override
    public void handle(String data) {
        // Any other number matches no case and is ignored. Text that is not an integer throws
        // NumberFormatException.
        switch(Integer.parseInt(data)){
            case 1:
                panel.showInvite(1);
                break;
            case 2:
                panel.showInvite(2);
                break;
            case 3:
                panel.hideInvite(1);
                break;
            case 4:
                panel.hideInvite(2);
                break;
        }
    }
}
