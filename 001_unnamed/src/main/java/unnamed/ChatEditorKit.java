/*
 * Styled editor kit that builds one ChatViewFactory for its chat pane and returns that same
 * factory every time Swing asks for views.
 */
package unnamed;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

class ChatEditorKit extends StyledEditorKit
{

  ViewFactory viewFactory;
  final ChatPane chatPane;

  ChatEditorKit(ChatPane chatPane)
  {
    super();
    this.chatPane = chatPane;
    this.viewFactory = new ChatViewFactory(this.chatPane);
  }

  @Override
  public ViewFactory getViewFactory()
  {
    return this.viewFactory;
  }
}
