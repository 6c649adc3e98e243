/*
 * Turns a comma-separated list of names into a coloured "Corpses: ..." subtitle on the InfoPanel,
 * using {c} colour markers, and refreshes the panel's text.
 */
package unnamed;

import java.util.logging.Logger;

public class CorpsesMessageHandler implements MessageHandler{

    private final String END_SUFFIX = "{c}5E7585.";
    private final String CORPSES_PREFIX = "{c}5E7585Corpses: ";
    private final String AND_SEPARATOR = "{c}5E7585 and ";
    private final String COMMA_SEPARATOR = "{c}5E7585, ";
    
    private final InfoPanel panel;
    private static final Logger LOG = Logger.getLogger(CorpsesMessageHandler.class.getName());
    
    public CorpsesMessageHandler(InfoPanel panel){
        this.panel = panel;
    }
    
    @Override
    public void handle(String payload) {
        
        // A payload with no comma, whether empty or a single name, is shown as given, with no
        // prefix or colour markers.
        if(payload.isEmpty() || !payload.contains(",")) {
            this.panel.setSubtitle(payload);
            this.panel.refreshText();
            return;
        }
        
        String[] elements = payload.split(",");
        StringBuilder builder = new StringBuilder();
        builder.append(CORPSES_PREFIX);
        
        // For example "A,B,C" gives "Corpses: A, B and C." with each name in its own colour.
        // Because split drops trailing empty strings, "A," gives "Corpses: A.".
        for (int i = 0; i < elements.length; i++) {
            if(i > 0){
                if(i == elements.length - 1) {
                    builder.append(AND_SEPARATOR);
                }
                else {
                    builder.append(COMMA_SEPARATOR);
                }
            }
            builder.append("{c}b35900");
            builder.append(elements[i]);
        }
        
        builder.append(END_SUFFIX);
        
        this.panel.setSubtitle(builder.toString());
        this.panel.refreshText();
        
    }
    
}
