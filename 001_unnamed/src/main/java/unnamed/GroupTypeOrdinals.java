package unnamed;

/**
 * Maps group types to the case indices of a switch over them.
 */
class GroupTypeOrdinals {

	/**
	 * An entry left at zero has no case. Each catch skips a missing constant instead of failing
	 * class initialisation.
	 */
	static final int[] $SwitchMap$unnamed$GroupType = new int[GroupType.values().length];

	static {
		try {
			$SwitchMap$unnamed$GroupType[GroupType.ROOM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$GroupType[GroupType.PARTY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$GroupType[GroupType.CLAN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

}
