/*
 * Label view for chat text that reports a minimum width of zero, so the layout may squeeze it
 * below its text width.
 */
package unnamed;

import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.View;

class ChatLabelView extends LabelView
{

  final ChatPane chatPane;

  public ChatLabelView(ChatPane chatPane, Element element)
  {
    super(element);
    this.chatPane = chatPane;
  }

  @Override
  public float getMinimumSpan(int axis)
  {
    switch (axis)
    {
      case View.X_AXIS:
        // A zero minimum on X lets the paragraph layout break this view at any width, while Y
        // keeps the normal line height.
        return 0;
      case View.Y_AXIS:
        return super.getMinimumSpan(axis);
      default:
        throw new IllegalArgumentException("Invalid axis: " + axis);
    }
  }

}
