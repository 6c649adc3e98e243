package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * User interface for a bank vault.
 * <br>
 * The GUI contains three parts: 
 * <p>
 * Inventory and Vault offer panels, as well as a balance panel that lists the current gold and bank balance
 *
 */
public class BankVaultWindow extends BaseFrame
{

	/** Panel that displays the vault inventory **/
	private final TradeOfferPanel vaultPanel;
	/** Panel that displays our inventory **/
	private final TradeOfferPanel inventoryPanel;
	/** account name passed to the balance panel **/
	private String accountName = "";
	/** item information panel **/
	private final ItemPanel itemList = new ItemPanel();
	/** panel that deposits/withdraws gold to/from bank and displays our gold and account balance **/
	private final BankPanel bankPanel = new BankPanel();
	private TradeListener client;
	
	public BankVaultWindow()
	{
		super("Bank Vault");
		super.setAlwaysOnTop(true);
		super.setResizable(false);
		super.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		super.setBackground(Theme.BACKGROUND);
		inventoryPanel = new TradeOfferPanel(new Dimension(280,318), 7, "Inventory",38, 1);
		vaultPanel = new TradeOfferPanel(new Dimension(280,318), 7, "Vault",38, 3);
		inventoryPanel.setShowCount(true);
		vaultPanel.setShowCount(true);
		
		buildLayout();
		
		super.pack();
		// Centred after pack, once the final size is known.
		super.setLocationRelativeTo(null);
	}
	/**
	 * Sets the inventory limit label
	 * @param amount	Inventory limit
	 */
	public void setInventoryCapacity(int amount)
	{
		inventoryPanel.setMaxOffers(amount);
	}
	
	/**
	 * Sets the vault limit label
	 * @param amount Vault limit
	 */
	public void setVaultCapacity(int amount)
	{
		vaultPanel.setMaxOffers(amount);
	}
	
	/**
	 * Gets the panel which lists our item information
	 * @return The item's panel
	 */
	public ItemPanel getItemList()
	{
		return itemList;
	}
	
	/**
	 * Sets the gold balance on the bankPanel
	 * @param amount Amount of gold.
	 */
	public void setBankGold(int amount)
	{
		bankPanel.setGoldBalance(amount);
	}
	
	/**
	 * Sets the bank / vault balance
	 * @param amount Amount of gold balanced
	 */
	public void setBankBalance(int amount)
	{
		bankPanel.setBankBalance(amount);
	}
	
	/**
	 * One listener is shared by both offer panels and the bank panel. Until this runs, deposits
	 * and withdrawals in BankPanel do nothing.
	 */
	public void setClient(TradeListener client)
	{
		this.client = client;
		inventoryPanel.setListener(client);
		vaultPanel.setListener(client);
		bankPanel.setClient(client);
		
	}
	/**
	 * Sets the account name for the balance panel
	 * @param name Account name
	 */
	public void setAccountName(String name)
	{
		// Stored here and forwarded, so bank operations carry the same name that getAccountName
		// returns.
		this.accountName = name;
		bankPanel.setAccountName(name);
	}
	
	public String getAccountName()
	{
		return accountName;
	}
	
	public void showWindow()
	{
		super.setVisible(true);
	}
	
	/**
	 * Hides this window
	 */
	public void hideWindow()
	{
		super.setVisible(false);
	}
	
	/**
	 * Sets the initial offers to the specified panel
	 * @param panel		The panel to update (1 = inventory, 2 = vault)
	 * @param list		The list of offers
	 */
	public void setItems(int panel, ArrayList list)
	{
		// Panel numbers other than 1 and 2 are ignored.
		switch (panel)
		{
			case 1 :
				inventoryPanel.setOffers(list);
				inventoryPanel.refreshOffers();
				break;
				
			case 2 :
				vaultPanel.setOffers(list);
				vaultPanel.refreshOffers();
				break;
		}
	}	

	/**
	 * Builds the layout
	 */
	private void buildLayout()
	{		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 2));
		panel.setPreferredSize(new Dimension(580, 620));
		bankPanel.setPreferredSize(new Dimension(580, 38));
		
		JPanel itemDisplay = new JPanel(new BorderLayout(1, 1));
		
		// Both panels start with this same empty list instance until setItems gives each its own.
		ArrayList list = new ArrayList();
		
		itemDisplay.add(BorderLayout.WEST, inventoryPanel);
		itemDisplay.add(BorderLayout.EAST, vaultPanel);
		inventoryPanel.setOffers(list);
		vaultPanel.setOffers(list);
		inventoryPanel.refreshOffers();
		vaultPanel.refreshOffers();
		JScrollPane itemScroller = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		itemScroller.setPreferredSize(new Dimension(400, 232));
		itemList.setPreferredSize(new Dimension(400, 232));
		itemScroller.getVerticalScrollBar().setUI(new CustomScrollBar());
		itemScroller.getViewport().add(itemList);
		itemScroller.setBackground(Theme.BACKGROUND);
		itemScroller.getVerticalScrollBar().setOpaque(false);
		itemScroller.getVerticalScrollBar().setUnitIncrement(5);
		itemScroller.setBorder(BorderFactory.createEmptyBorder());
		
		JButton closeButton = new JButton("Close");
		closeButton.setPreferredSize(new Dimension(120,20));
		closeButton.setUI(new CLButton());
		closeButton.addActionListener(new BankVaultCloseListener(this));
		closeButton.setForeground(Color.lightGray);
		
		panel.add(bankPanel);
		panel.add(itemDisplay);
		panel.add(itemScroller);
		// At 470 wide the strut cannot share a 580-wide row with the 400-wide item scroller or the
		// 120-wide close button, so each of the three ends up on its own row.
		panel.add(Box.createHorizontalStrut(470));
		panel.add(closeButton);
		panel.setBackground(Theme.BACKGROUND);
		itemDisplay.setOpaque(false);
		super.setBackground(Theme.DEEP_BACKGROUND);
		
		super.add(panel);
	}

}
