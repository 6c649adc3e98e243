/*
 * Splits the text at each '{' and appends the pieces to the ChatPane in order, dropping the
 * braces. Both branches append the same way, and a leading '{' yields an empty first piece.
 */
package unnamed;

class SplitBracesTask implements Runnable{
    final String text;
    final ChatPane chatPane;
    SplitBracesTask(ChatPane chatPane, String text) {
        this.chatPane = chatPane;
        this.text = text;
    }

    @Override
    public void run() {
        String[] spl = this.text.split("\\{");
        for(int i = 0; i < spl.length; ++i) {
            if (i == spl.length - 1) this.chatPane.appendText(spl[i]);
            else this.chatPane.appendText(spl[i]);
        }
    }
}
