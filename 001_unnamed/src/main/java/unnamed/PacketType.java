package unnamed;

/**
 * This class enumerates the receive and send packet codes.
 *
 */
public enum PacketType {
	
	INVALID(""), // Packet code is invalid
	
	/**
	 * Each code is matched by exact string equality in fromCode, so "1" or "0001" would not match
	 * "001".
	 */
	ACCOUNT_LOGIN("000"), // Account login
	ACCOUNT_CREATE("001"), // Account creation request
	PLAYER_LOGIN("002"), // Character login
	PLAYER_CREATE("003"), // Character creation request
	UPDATE_PASSWORD("010"),
	UPDATE_EMAIL("020"),
	DELETE_CHAR("030"),
	REQUEST_RECOVERY("040"),
	VALIDATE_RECOVERY("050"),
	/**
	 * Codes are not listed in numeric order. A new constant must be checked against every existing
	 * code, because fromCode returns the first match and a duplicate declared later could never be
	 * found.
	 */
	ACCOUNT_PLAYERS("004"),
	
	CONNECTION_CLOSED("111"), // Connection to the server has been severed.

	PLAYER_CREATE_INFO("100"),
		
	ERROR_MESSAGE("200"), // Received error message from the server
	
	UPDATE_CHARACTER_STATS("300"), // Updates the stat values of player
	
	UPDATE_CHARACTER_HEALTH("301"), // Updates the current and max health
    UPDATE_CHARACTER_MANA("302"), // Updates the current and max mana
	UPDATE_CHARACTER_STAMINA("303"), // Updates the current and max stamina
	UPDATE_CHARACTER_EXPERIENCE("304"), // updates the player experience
	UPDATE_CHARACTER_MAP("305"), // attaches the player to specific room and map levels
	UPDATE_CHARACTER_COORD("306"), // attaches the player to specific coordinates around the map
	UPDATE_USERLIST("307"), // updates the current userlist with all the userlist entries your character can display
    UPDATE_DISPLAY("308"), // updates the current display string
    UPDATE_CHARACTER_INVENTORY("309"), // updates the player's inventory
    MOVE_PLAYER("310"), // move player (or any room entry) to another coordinate
    REMOVE_USERLIST("311"), // remove any userlist entry
    CLEAR_USERLIST("312"), // clears the entire room entity list
    UPDATE_ROOM_CORPSES("331"), // update the list of room corpses
    UPDATE_PLAYER_BAG("332"), // update the bag of player container
    CHARACTER_ATTACK("500"),
	TARGET_SELECTED("345"), // update the new targetted userlist entry
    UPDATE_ROOM_DESCRIPTION("314"), // update the current room's description
	UPDATE_CHARACTER_BUFFS("501"), // updates a new set of buffs to the player
	REMOVE_CHARACTER_BUFF("502"), // removes a single character buff
	CHARACTER_SAY("600"), // Character says something, need to display it on the GUI
	GLOBAL_CHAT("601"), // Global chat
	PRIVATE_MSG("602"), // Private message
	WHO("603"), // Display information in network group window (WHO, party and such)
	UPDATE_STAT_WINDOW("604"), // Updates the stat window 
	UPDATE_USERLIST_AGRO("605"), // Setting the userlist aggro to a new one (user color)
	/**
	 * Codes are compared as strings, so non-numeric codes like this work the same way as the digit
	 * codes.
	 */
	PING("PIN"),
	UPDATE_GOLD("315"), // sets the current player gold
    ACTION("316"), // uses an action on a specific target
    UPDATE_LEARN_ABILITIES("317"), // updates a new list of abilities
    UPDATE_LEARN_INFO("318"), // issues specific command towards learn button
    UPDATE_INVENTORY("319"), // issues new player inventory to show
    UPDATE_INVENTORY_EQUIPMENT("320"), // updates the list of inventory equipment
    EQ_ACTION("321"), // issues a specific packet action (equip, unequip, split)
    EQ_INFO("322"), // updates information within the equipment that needs to change
    UPDATE_SHOP_LIST("323"), // updates the shop inventory
    UPDATE_SHOP_INFO("324"), // updates information for the shop list (primarily buttons / frame headers)
    SHOP_ACTION("325"), // Issue a well defined shop action (sell / buy / etc)
    UPDATE_COOLDOWN("326"), // updates a well defined cooldown for some button        
    UPDATE_USERLIST_BUFF("327"), // updates a buff for a userlist entry
    REMOVE_USERLIST_BUFF("328"), // removes a buff for a userlist entry
    UPDATE_ABILITIES("329"), // updates an ability entity container in bulk
    UPDATE_ABILITIES_INFO("330"), // updates opcodes, etc for an ability button icon
    SWITCH_TARGET("400"),   
    UPDATE_ROOM_MANA("401"),
    AUC_INFO("403"), // auction house data
    
	UPDATE_TRADE_INV("701"), //Updates our trade inventory
	UPDATE_TRADE_OWNLIST("702"), // Updates our trade offer list
	UPDATE_TRADE_OTHERLIST("703"), // Updates our partner's offer list
	TRADE_COMPLETE("704"), //Completes the trade
	TRADE_INIT("705"),
	TRADE_INFO("706"), // trade infos like setting the trade window
	TRADE_LOG("707"), // trade window updating the log window
	TRADE_ADD("708"),
	TRADE_REM("709"),
	TRADE_ACCEPT("710"), // trade accept update
	TRADE_GOLD_ADD("711"), // tradee gold add setter
	TRADE_GOLD_CLR("712"), // trade gold clear setter
	
	UPDATE_NOTIFICATION("800"), // Updates the notifications for specific actions
	
	UPDATE_CRAFT_LIST("801"), // Updates the crafted userlist objects (similar to shop inventory list)
	UPDATE_CRAFT_INFO("802"), // Update specific craft info, like removing a want or apply button update
	UPDATE_ROOM_ITEMS("503"),
	CPING("PNG"),
	
	//UI related simple packets
	VAULT_OPEN("850"), // opens up vault inventory
	VAULT_ADD("851"), // adds an item to the vault inventory
	VAULT_REMOVE("852"), // removes an item from the vault inventory
	VAULT_INFO("853"), // receive information about the vault inventory and bank account
	BANK_BALANCE("854"), // displays the current bank balance
	BANK_DEPOSIT("855"),
	BANK_WITHDRAW("856"),
	VAULT_LIST("857");
	
	String code;
	
	/**
	 * values() returns a fresh array on each call, so changing it does not affect the enum.
	 * fromCode pays for that copy on every lookup.
	 */
	public static PacketType[] copyValues()
	{
		return PacketType.values();
	}
	
	PacketType(String id)
	{
		code = id;
	}
	
	@Override
	public String toString()
	{
		// Returns the wire code, not the constant name, so concatenation and logging show "705"
		// for TRADE_INIT.
		return code;
	}
	
	public String getCode()
	{
		return code;
	}
	
	/**
	 * Linear scan in declaration order, where the first match wins. Unknown codes and null both
	 * give INVALID, never null.
	 */
	public static PacketType fromCode(String code)
	{
		PacketType[] types = copyValues();
		for (PacketType type : types)
		{
			if (type.getCode().equals(code))
			{
				return type;
			}
		}
		return INVALID;
	} 
	
}
