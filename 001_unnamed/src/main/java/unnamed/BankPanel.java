package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Displays your current gold value as well as the bank account balance
 * Also contains deposit and withdraw buttons that let you move gold.
 *
 */
public class BankPanel extends JPanel implements ActionListener{

	/** Label that shows 'Bank' **/
	private final JLabel bankTitle = new JLabel("<html>Bank:</html>");
	/** Label that shows 'Gold' **/
	private final JLabel goldTitle = new JLabel("<html>Gold:</html>");
	/** Label that shows current gold on hand **/
	private final JLabel goldValue = new JLabel("<html><center><b>400</b></center></html>");
	/** Label that shows bank account balance **/
	private final JLabel bankValue = new JLabel("<html><center><b>100,000</b></center></html>");
	/** Textfield that waits for input for depositing** */
	private final JTextField depositField = new JTextField(5);
	/** Textfield that waits for input for withdrawing **/
	private final JTextField withdrawField = new JTextField(5);
	/** Button that deposits the field amount to the bank account **/
	private final JButton depositButton = new JButton("Deposit");
	/** Button that withdraws the field amount from the bank account **/
	private final JButton withdrawButton = new JButton("Withdraw");
	
	
	
	/** Color of the title labels **/
	private static Color titleColor = Color.decode("#29759E");
	/** Label font for all of our labels **/
	private static Font labelFont = new Font("Monospaced", Font.PLAIN, 14);
	/** formatter for displaying the gold values **/
	private DecimalFormat moneyFormat = new DecimalFormat("#,###");
	/** Color of the gold/bank values **/
	private Color valueColor = Color.decode("#8C8418");
	
	private TradeListener client;
	
	/** associates the bank panel with an account name **/
	private String accountName;
	
	public BankPanel()
	{
		super();
		buildLayout();
	}
	
	/**
	 * Event listener that handles the UI actions (button pressed, text entered)
	 * @param client	Event listener
	 */
	public void setClient(TradeListener client)
	{
		this.client = client;
	}
	
	/**
	 * Associates the bank panel to an account name, which is passed along with deposits and withdrawals.
	 * @param name	Account name.
	 */
	public void setAccountName(String name)
	{
		this.accountName = name;
	}
	
	/**
	 * Sets the gold balance amount
	 * @param goldAmount	Amount of gold
	 */
	public void setGoldBalance(int goldAmount)
	{
		// Replaces the whole label text, so the HTML bold and centering of the initial value are
		// lost. For example, 100000 shows as "100,000".
		goldValue.setText(moneyFormat.format(goldAmount));
	}
	
	/**
	 * Sets the bank balance
	 * @param goldAmount	amount of gold withheld in the bank account
	 */
	public void setBankBalance(int goldAmount)
	{
		bankValue.setText(moneyFormat.format(goldAmount));
	}
	
	/**
	 * Builds the gui
	 */
	private void buildLayout()
	{
		// FlowLayout ignores the WEST/EAST constraints used below. Add order alone puts the gold
		// row before the bank row.
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
		
		bankTitle.setPreferredSize(new Dimension(40, 25));
		goldTitle.setPreferredSize(new Dimension(40, 25));
		goldTitle.setFont(labelFont);
		bankTitle.setFont(labelFont);
		goldTitle.setForeground(titleColor);
		bankTitle.setForeground(titleColor);
		bankTitle.setHorizontalAlignment(JLabel.LEFT);
		bankValue.setHorizontalAlignment(JLabel.CENTER);
		goldValue.setHorizontalAlignment(JLabel.CENTER);
		goldTitle.setHorizontalAlignment(JLabel.LEFT);
		goldValue.setFont(labelFont);
		bankValue.setFont(labelFont);
		
		goldValue.setForeground(valueColor);
		bankValue.setForeground(valueColor);
		Dimension fieldSize = new Dimension(60,25);
		goldValue.setPreferredSize(new Dimension(80, 25));
		bankValue.setPreferredSize(new Dimension(80, 25));
		
		depositField.setPreferredSize(fieldSize);
		withdrawField.setPreferredSize(fieldSize);
		withdrawField.setFont(labelFont);
		depositField.setFont(labelFont);
		depositButton.setFont(labelFont);
		withdrawButton.setFont(labelFont);
		
		withdrawButton.setForeground(Color.lightGray);
		
		depositButton.setUI(new CLButton());
		withdrawButton.setUI(new CLButton());
		
		depositField.setBackground(Theme.DEEP_BACKGROUND);
		withdrawField.setBackground(Theme.DEEP_BACKGROUND);
		
		withdrawField.setForeground(Color.lightGray);
		depositField.setForeground(Color.lightGray);
		depositField.setCaretColor(Color.lightGray);
		withdrawField.setCaretColor(Color.lightGray);
		withdrawField.setBorder(Theme.BORDER);
		depositField.setBorder(Theme.BORDER);
		
		depositButton.setPreferredSize(new Dimension(90,25));
		withdrawButton.setPreferredSize(new Dimension(90,25));
		
		
		JPanel goldPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 4));
		goldPanel.setBorder(Theme.BORDER);
		goldPanel.setBackground(Theme.DARK_BACKGROUND);
		goldPanel.setPreferredSize(new Dimension(280, 35));
		goldPanel.add(goldTitle);
		goldPanel.add(goldValue);
		goldPanel.add(depositField);
		goldPanel.add(depositButton);
		
		JPanel bankPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 4));
		bankPanel.setBorder(Theme.BORDER);
		bankPanel.setBackground(Theme.DARK_BACKGROUND);
		bankPanel.setPreferredSize(new Dimension(280, 35));
		
		// Button clicks and Enter in either field all go to actionPerformed.
		withdrawButton.addActionListener(this);
		depositButton.addActionListener(this);
		withdrawField.addActionListener(this);
		depositField.addActionListener(this);
		
		bankPanel.add(bankTitle);
		bankPanel.add(bankValue);
		bankPanel.add(withdrawField);
		bankPanel.add(withdrawButton);
		
		this.setOpaque(false);
		this.add(goldPanel, BorderLayout.WEST);
		this.add(bankPanel, BorderLayout.EAST);
	}
	
	/**
	 * Without a client nothing happens and the text stays. Blank, non-numeric or out-of-int-range
	 * text throws before the field is cleared, so that text also stays. Zero or negative amounts
	 * are sent as typed, together with the account name, which is null until setAccountName is
	 * called.
	 */
	private final void deposit()
	{
		try
		{
			if (client != null)
			{
				int number = Integer.parseInt(depositField.getText().trim());
				depositField.setText("");
				client.depositGold(this.accountName, number);
			}
		}
		catch (NumberFormatException ex) { }
	}
	
	/**
	 * Same rules as deposit, applied to the withdraw field.
	 */
	private final void withdraw()
	{	
		try
		{
			if (client != null)
			{
				int number = Integer.parseInt(withdrawField.getText().trim());
				withdrawField.setText("");
				client.withdrawGold(this.accountName, number);
			}
		}
		catch (NumberFormatException ex) { }
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// A button click and Enter in the matching field lead to the same action.
		if (e.getSource() == withdrawButton)
		{
			withdraw();
		}
		else if (e.getSource() == depositButton)
		{
			deposit();	
		}
		else if (e.getSource() == withdrawField)
		{
			withdraw();
		}
		else if (e.getSource() == depositField)
		{
			deposit();
		}
	}

}
