/*
 * Carries one requirement row, a name, a value string and a met flag, all set only in the
 * constructor; ItemPanel colours the row by the flag and rounds a value ending in % to two
 * decimals.
 */
package unnamed;

import java.util.logging.Logger;

public class Requirement {
    private String name;
    private String value;
    private boolean satisfied;

    private static final Logger logger = Logger.getLogger(Requirement.class.getName());

    public Requirement(String name, String value, boolean met){
        this.name = name;
        this.value = value;
        this.satisfied = met;
    }

    public String getName(){
        return name;
    }

    public String getValue(){
        return value;
    }

    public boolean isSatisfied(){
        return satisfied;
    }
}
