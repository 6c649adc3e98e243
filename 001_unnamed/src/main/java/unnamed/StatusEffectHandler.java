/*
 * Drives the stamina bar's element and cooldown from an "element/cooldown" message or a bare
 * cooldown number. An element message sets the matching Element and starts the cooldown with true.
 * A bare number switches to STAMINA and starts the cooldown with false. All bar updates run on the
 * event thread.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class StatusEffectHandler implements MessageHandler{
    
    private final StaminaBar statusBar;
    
    private static final Logger logger = Logger.getLogger(StatusEffectHandler.class.getName());
    
    public StatusEffectHandler(StaminaBar statusBar){
        this.statusBar = statusBar;
    }
    
    @Override
    public void handle(String value){
        if(value.contains("/")){
            String[] values = value.split("/");

            // A message containing '/' but with more or fewer than two parts is ignored entirely.
            if(values.length == 2){
                String element = values[0];

                
                SwingUtilities.invokeLater(() -> {
                    // "cold" selects ICE. An unrecognised element leaves the bar's element
                    // unchanged but still starts the cooldown.
                    switch(element.toLowerCase().trim()){
                        case "fire" -> {
                            statusBar.setElement(Element.FIRE);
                        }
                        case "cold" -> {
                            statusBar.setElement(Element.ICE);
                        }
                        case "air" -> {
                            statusBar.setElement(Element.AIR);
                        }
                        case "earth" -> {
                            statusBar.setElement(Element.EARTH);
                        }
                        case "light" -> {
                            statusBar.setElement(Element.LIGHT);
                        }
                        case "dark" -> {
                            statusBar.setElement(Element.DARK);
                        }
                        case "poison" -> {
                            statusBar.setElement(Element.POISON);
                        }
                        case "respawn" -> {
                            statusBar.setElement(Element.RESPAWN);
                        }
                        case "arcane" -> {
                            statusBar.setElement(Element.ARCANE);
                        }
                        case "stunned" -> {
                            statusBar.setElement(Element.STUNNED);
                        }
                    }

                    // Parsing happens inside the queued task, so "fire/x" sets FIRE and then
                    // throws NumberFormatException on the event thread without starting a
                    // cooldown.
                    int cooldown = Integer.parseInt(values[1]);
                    statusBar.startCooldown(cooldown, true);
                });
            }
        }
        else{
            // A bare value is parsed before anything is queued, so a non-numeric one throws on the
            // calling thread and the bar is untouched.
            int cooldown = Integer.parseInt(value);
            
            SwingUtilities.invokeLater(() -> {
                statusBar.setElement(Element.STAMINA);
                statusBar.startCooldown(cooldown, false);
            });
        }
    }
}
