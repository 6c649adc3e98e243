package unnamed;

/**
 * The groups a player's chat and who-list can show.
 */
enum GroupType {
    ROOM, PARTY, CLAN
}
