package unnamed;

/**
 * Every packet puts the vault account name first and joins fields with semicolons. Account "a",
 * index 2 and quantity 7 give "a;2;7".
 */
class VaultChatForwarder implements TradeListener {

	final BankVaultWindow vault;

	final GameClient client;

	VaultChatForwarder(final GameClient client, final BankVaultWindow vault) {
		this.client = client;
		this.vault = vault;
	}

	@Override
	public void addItem(int index, int quantity) {
		client.sendCommand(PacketType.VAULT_ADD + vault.getAccountName()
				+ ";" + index + ";"
				+ quantity);
	}

	@Override
	public void removeOffer(int index) {
	}

	@Override
	public void addTradeGold(int gold) {
	}

	@Override
	public void clearTradeGold() {
	}

	@Override
	public void acceptTrade() {
	}

	@Override
	public void cancelTrade() {

	}

	@Override
	public void depositGold(String account, int amount) {
		// The account argument is not sent; the vault's own account name is.
		client.sendCommand(PacketType.BANK_DEPOSIT.toString()
				+ vault.getAccountName() + ";" + amount);

	}

	@Override
	public void withdrawGold(String account, int amount) {
		// The account argument is likewise dropped.
		client.sendCommand(PacketType.BANK_WITHDRAW.toString()
				+ vault.getAccountName()
				+ ";" + amount);

	}

	@Override
	public void requestInfo(int slotType, int index) {
		client.sendCommand(PacketType.VAULT_INFO + vault.getAccountName()
				+ ";" + slotType + ";"
				+ index);

	}

	@Override
	public void takeItem(int index, int quantity) {
		client.sendCommand(PacketType.VAULT_REMOVE + vault.getAccountName()
				+ ";" + index + ";"
				+ quantity);

	}
}
