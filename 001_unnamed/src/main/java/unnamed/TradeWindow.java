package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Trade dialog with your inventory and gold entry on the left, and both offer lists, the log,
 * accept/cancel and item details on the right. Closing only hides it, so one instance serves every
 * trade.
 */
public class TradeWindow extends BaseFrame{	
	
	
	private TradeOfferPanel inventoryPanel;
	/** Container for all of our offers **/
	private TradeOfferPanel ownOffers;
	/** Container to show all of our host's offers **/
	private TradeOfferPanel partnerOffers;
	TradeListener client;
	
	/** conatiner to show all the selected item's information **/
	private ItemPanel itemList;
	/** Text pane that displays the trade log **/
	private JTextPane logPane;
	/** user accepts the trade **/
	JButton acceptButton;
	/** user cancels the trade **/
	JButton cancelButton;
	
	private static final Logger log = Logger.getLogger(TradeWindow.class.getName());
	
	public TradeWindow(TradeListener client)
	{	
		super("Trade");
		super.setAlwaysOnTop(true);
		super.setResizable(false);
		// Closing only hides the frame. TradeWindowListener still gets windowClosing and cancels
		// the trade, and resetTrade clears the state for reuse.
		super.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		super.setBackground(Theme.BACKGROUND);	
		
		// Must be set before initLayout, because the offer panels receive this listener during
		// layout and would otherwise get null.
		this.client = client;
		this.addWindowListener(new TradeWindowListener(this, client));
		initLayout();
		
		super.pack();	
		super.setLocationRelativeTo(null);
		super.setVisible(false);
	}

	private void initLayout() {
		
		super.setLayout(new BorderLayout());
		super.setBackground(Color.yellow);
	
		
		JPanel displayPanel = new JPanel(new BorderLayout());
		displayPanel.setBackground(Theme.BACKGROUND);
		
		//Display panel holds your inventory, along with gold balance and trade details
		inventoryPanel = new TradeOfferPanel(new Dimension(235,550), 13, "Inventory",38, 1);
		inventoryPanel.setGoldPrefix("Available Gold: ");
		inventoryPanel.setGoldAmount(0);
		inventoryPanel.setListener(client);
		inventoryPanel.setPreferredSize(new Dimension(235,550));
		JPanel goldAddPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 10));
		JTextField goldField = new JTextField(5);
		goldAddPanel.setOpaque(false);
		goldAddPanel.setPreferredSize(new Dimension(235,40));
		goldField.setCaretColor(Color.LIGHT_GRAY);
		goldField.setOpaque(true);
		goldField.setBackground(Theme.DARK_BACKGROUND);
		goldField.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		goldField.setPreferredSize(new Dimension(20, 18));
		goldField.setForeground(Color.lightGray);
		JButton goldAddButton = new JButton("Add Gold");
		goldAddButton.setUI(new CLButton2());
		
		goldAddPanel.add(goldField);
		goldAddPanel.add(goldAddButton);
		// Typed gold goes to the listener's addTradeGold, and the field is cleared in every case.
		goldAddButton.addActionListener(new AddGoldListener(this, goldField));
		inventoryPanel.add(goldAddPanel);
		
		displayPanel.add(BorderLayout.WEST, inventoryPanel);
		
		JPanel rightPanel = new JPanel();
		rightPanel.setPreferredSize(new Dimension(480, 585));
		rightPanel.setLayout(new BorderLayout());
		rightPanel.setOpaque(false);
		
		rightPanel.add(BorderLayout.NORTH, buildTradePanel());
		displayPanel.add(BorderLayout.CENTER, rightPanel);
		super.add(BorderLayout.CENTER, displayPanel);

	}

	private JPanel buildTradePanel()
	{
		JPanel tradePanel = new JPanel(new FlowLayout());
		tradePanel.setPreferredSize(new Dimension(551,630));
		tradePanel.setOpaque(false);
		
		//Panel that shows your offered items
		ownOffers = new TradeOfferPanel(new Dimension(225,240), 6, 2);
		ownOffers.setListener(client);
		//Panel that shows partner offered items
		partnerOffers = new TradeOfferPanel(new Dimension(225,240));
		partnerOffers.setListener(client);
		tradePanel.add(ownOffers);
		tradePanel.add(partnerOffers);
		
		// add trade log
		logPane = new JTextPane();
		logPane.setPreferredSize(new Dimension(455, 70));
		logPane.setBackground(Theme.DARK_BACKGROUND);
		logPane.setForeground(Color.lightGray);
		logPane.setFont(new Font("SansSerif", Font.PLAIN, 12));
		logPane.setEditable(false);
		JScrollPane scroller = new JScrollPane(logPane);
		scroller.setOpaque(false);
		scroller.setPreferredSize(logPane.getPreferredSize());
		scroller.setBorder(Theme.BORDER);
		scroller.getVerticalScrollBar().setUI(new CustomScrollBar());
		scroller.getVerticalScrollBar().setOpaque(false);
		scroller.setViewportView(logPane);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
		acceptButton = new JButton("Accept Trade");
		cancelButton = new JButton("Cancel Trade");
		acceptButton.setUI(new CLButton2());
		cancelButton.setUI(new CLButton2());
		acceptButton.setPreferredSize(new Dimension(125, 20));
		cancelButton.setPreferredSize(new Dimension(125, 20));
		buttonPanel.setPreferredSize(new Dimension(455, 20));
		buttonPanel.setOpaque(false);
		buttonPanel.add(acceptButton);
		buttonPanel.add(cancelButton);
		
		TradeButtonListener listener = new TradeButtonListener(this);
		acceptButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
		
		tradePanel.add(scroller);
		tradePanel.add(buttonPanel);
		
		itemList = new ItemPanel();
		
		JScrollPane itemScroller = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		itemScroller.setPreferredSize(new Dimension(400, 232));
		itemList.setPreferredSize(new Dimension(400, 232));
		itemScroller.getVerticalScrollBar().setUI(new CustomScrollBar());
		itemScroller.getViewport().add(itemList);
		itemScroller.setBackground(Theme.BACKGROUND);
		itemScroller.getVerticalScrollBar().setOpaque(false);
		itemScroller.getVerticalScrollBar().setUnitIncrement(5);
		itemScroller.setBorder(BorderFactory.createEmptyBorder());
		
		tradePanel.add(itemScroller);

		// Both offer gold labels start at zero. Later amounts are set through setOfferGold.
		ownOffers.setGoldAmount(0);
		partnerOffers.setGoldAmount(0);
		
		return tradePanel;
	}

	/**
	 * Updates the text pane with a newlines event
	 * 
	 * @param event		The event to display.
	 */
	public void appendLog(String event) {
		// Location errors from the document are ignored, so a failed append leaves the log as it
		// was. No newline is added, so callers must include their own.
		try {
			Document d = logPane.getDocument();
			d.insertString(d.getLength(), event, null);
			// Moves the caret near the end so the scroll pane follows the newest text.
			logPane.setCaretPosition(Math.max(0, d.getLength()-2));
		}
		catch (BadLocationException ex) { }
	}

	/**
	 * Clears the inventory offers.
	 */
	public void clearInventory() {
		// Only replaces the list. No refreshOffers call follows here; refreshInventory is a
		// separate call.
		inventoryPanel.setOffers((ArrayList) null);
	}
	
	public void setInventory(ArrayList list)
	{
		inventoryPanel.setOffers(list);
	}
	public void refreshInventory()
	{
		inventoryPanel.refreshOffers();
	}
	/**
	 * Sets the offers for a particular panel
	 * 
	 * @param tab	Panel to set the offers on (1 = own offers, 2 = partner offers)
	 * @param list	Offers to set for the panel
	 */
	public void setOffers(int tab, ArrayList list) {
		
		// Tab values other than 1 and 2 are ignored.
		switch (tab)
		{
			case 1 :
				ownOffers.setOffers(list);
				ownOffers.refreshOffers();
				break;
				
		    case 2 :
		    	partnerOffers.setOffers(list);
		    	partnerOffers.refreshOffers();
		    	break;
		    
		}
	}

	/**
	 * Resets the trade windows.  
	 * <p>
	 * This is done by removing your inventory as well
	 * as the rest of the items from the trade, then hiding the window.
	 */
	
	public void resetTrade() {
		// Every panel is emptied and its gold zeroed, and the log and selected item are cleared
		// before hiding. A reopened window then shows nothing from the previous trade.
		inventoryPanel.setOffers((ArrayList)null);
		inventoryPanel.setGoldAmount(0);
		inventoryPanel.refreshOffers();
		logPane.setText("");
		ownOffers.setOffers((ArrayList)null);
		ownOffers.refreshOffers();
		ownOffers.setGoldAmount(0);
		partnerOffers.setOffers((ArrayList)null);
		partnerOffers.refreshOffers();
		partnerOffers.setGoldAmount(0);
		itemList.setItem(null);
		super.setVisible(false);
	}
	
	/**
	 * Sets the title of the host's offers
	 * 
	 * @param partnerName	Name of host
	 */
	public void setPartnerName(String partnerName) {
		// A new partner starts a fresh view: old log text and both lock highlights are cleared.
		logPane.setText("");
		partnerOffers.setTitle(partnerName+" Offers");
		 setOffersLocked(3);
		
	}
	
	public ItemPanel getItemList()
	{
		return itemList;
	}
	
	/**
	 * Sets the specified tab lock.
	 * @param tab	Specific tab to lock (1 = own, 2 = partner, 3 = clears both).
	 */
	public void setOffersLocked(int tab) {
		// Cases 1 and 2 only switch the highlight on. Only 3 switches it off, for both panels at
		// once. Other values do nothing.
		switch (tab)
		{
		case 1 :
			ownOffers.setHighlighted(true);	
			break;
			
		 case 2 :
			 partnerOffers.setHighlighted(true);
			 break;
			 
		 case 3 : 
			 	ownOffers.setHighlighted(false);	
			 	partnerOffers.setHighlighted(false);
			 	break;
		 }
	}
	
	
	public void setOfferGold(int tab, int amount)
	{
		// Any tab other than 1, including invalid values, updates the partner panel.
		if (tab == 1)
		{
			ownOffers.setGoldAmount(amount);
		}
		else
		{	
			partnerOffers.setGoldAmount(amount);
		}
	}
	
	public void setInventoryGold(int amount)
	{
		inventoryPanel.setGoldAmount(amount);
	}
}
