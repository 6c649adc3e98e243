package unnamed;

/**
 * ItemData with an extra name that starts out equipped.
 */
public class ToggledAbility extends ItemData {

    private String name3;

    public ToggledAbility(String name3, int itemid, String name, boolean stackable, int quantity, int level, int page, boolean tradable){
        super(itemid,name,stackable,quantity,0,level,page,tradable);
        this.name3 = name3;
        // Set after super(...) so every instance begins equipped.
        setEquipped(true);
    }

    public String getName3(){
        return name3;
    }
}
