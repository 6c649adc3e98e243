/*
 * Builds the views that lay out a ChatPane's document. Paragraph, section, component and icon
 * elements get the standard Swing views, and every other element becomes a ChatLabelView bound to
 * the pane.
 */
package unnamed;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.IconView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The views of a ChatPane's text: its runs are ChatLabelViews, which let long words wrap.
 */
class ChatViewFactory implements ViewFactory {

    final ChatPane chatPane;

    ChatViewFactory(ChatPane chatPane) {
        this.chatPane = chatPane;
    }

    @Override
    public View create(javax.swing.text.Element element) {
        String kind = element.getName();
        if (AbstractDocument.ParagraphElementName.equals(kind)) {
            return new ParagraphView(element);
        }
        if (AbstractDocument.SectionElementName.equals(kind)) {
            return new BoxView(element, View.Y_AXIS);
        }
        if (StyleConstants.ComponentElementName.equals(kind)) {
            return new ComponentView(element);
        }
        if (StyleConstants.IconElementName.equals(kind)) {
            return new IconView(element);
        }
        // Any element name not matched above falls through to here, including the content runs, so
        // text is drawn by ChatLabelView with the pane passed in.
        return new ChatLabelView(chatPane, element);
    }
}
