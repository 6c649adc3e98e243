package unnamed;

/**
 * Takes the create screen's two actions.
 */
public interface CharacterCreateListener {

    void onCreate(CharacterData character);

    void onBack();
}
