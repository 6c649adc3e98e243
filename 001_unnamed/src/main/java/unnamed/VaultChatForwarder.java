package unnamed;

/**
 * Every packet puts the vault account name first and joins fields with semicolons. Account "a",
 * origin 2 and target 7 give "a;2;7".
 */
class VaultChatForwarder implements TradeListener {

	final BankVaultWindow vault;

	final GameClient client;

	VaultChatForwarder(final GameClient client, final BankVaultWindow vault) {
		this.client = client;
		this.vault = vault;
	}

	@Override
	public void moveTo(int origin, int target) {
		client.sendCommand(PacketType.VAULT_ADD + vault.getAccountName()
				+ ";" + origin + ";"
				+ target);
	}

	@Override
	public void select(int index) {
	}

	@Override
	public void addTradeGold(int gold) {
	}

	@Override
	public void start() {
	}

	@Override
	public void acceptTrade() {
	}

	@Override
	public void cancelTrade() {

	}

	@Override
	public void depositGold(String spell, int targetId) {
		// The spell argument is not sent; only the account and target id are.
		client.sendCommand(PacketType.BANK_DEPOSIT.toString()
				+ vault.getAccountName() + ";" + targetId);

	}

	@Override
	public void withdrawGold(String itemName, int targetId) {
		// The item name is likewise dropped.
		client.sendCommand(PacketType.BANK_WITHDRAW.toString()
				+ vault.getAccountName()
				+ ";" + targetId);

	}

	@Override
	public void attack(int origin, int target) {
		client.sendCommand(PacketType.VAULT_INFO + vault.getAccountName()
				+ ";" + origin + ";"
				+ target);

	}

	@Override
	public void dragTo(int origin, int target) {
		client.sendCommand(PacketType.VAULT_REMOVE + vault.getAccountName()
				+ ";" + origin + ";"
				+ target);

	}
}
