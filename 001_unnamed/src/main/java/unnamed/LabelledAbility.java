package unnamed;

import java.util.logging.Logger;

/**
 * ItemData with an extra name. It always passes 0 as the fifth constructor argument.
 */
public class LabelledAbility extends ItemData{

    private final String name2;
    private static final Logger LOGGER = Logger.getLogger(LabelledAbility.class.getName());

    /**
     * name2 is kept apart from the name handed to ItemData.
     */
    public LabelledAbility(String name2, int itemid, String name, boolean stackable, int quantity, int level, int page, boolean tradable){
        super(itemid,name,stackable,quantity,0,level,page,tradable);
        this.name2 = name2;
    }

    public String getName2(){
        return name2;
    }
}
