/*
 * Builds the character selection screen with absolute positioning. It holds a header, a searchable
 * character list, Create and Select buttons, a search field, and an account-settings button that
 * opens a popup menu. The list reports picks through onItemSelected, which stores the name and
 * enables Select. Clicking Select disables the button again and passes that name to the
 * CharacterActions listener. The menu's entries open the change-email, change-password and delete
 * dialogs. They share this panel as their action listener and are told apart by action command,
 * because a new menu is built each time and its entries are not kept in fields.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class CharacterSelectPanel extends JPanel implements ItemSelectionListener, ActionListener
{
	final ItemSearchPanel characterList;
	private JButton selectButton, createButton, accountButton;
	HotkeyField searchField;
	private JLabel searchLabel;
	CharacterActions listener;
	private String selectedName;
	private static Font monoFont = new Font(Font.MONOSPACED, Font.PLAIN, 14);
	/**
	 * Shared by the buttons and the search label. If the named face is not installed, AWT falls
	 * back to a default font.
	 */
	public static Font buttonFont = new Font("Oxygen Mono", Font.PLAIN, 12);
	/**
	 * Passed to ChangeEmailPanel. This default holds until setEmail is called.
	 */
	private String email = "None (Recommended)";
	
	public CharacterSelectPanel(CharacterActions listener)
	{
		// The list must exist before initLayout styles, positions and adds it. It receives this
		// panel as its selection listener.
		characterList = new ItemSearchPanel(this);
		this.listener = listener;
		this.setPreferredSize(new Dimension(610, 655));
		initLayout();
	}
	
	public void addCharacter(MapEntry e)
	{
		characterList.addItem(e);
	}
	
	public void refreshList()
	{
		this.characterList.refresh();
	}
	
	public void clearList()
	{
		this.characterList.clearItems();
	}
	
	public HotkeyField getSearchField()
	{
		return this.searchField;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public final void initLayout()
	{
		this.setBackground(Theme.DEEP_BACKGROUND);
		// With no layout manager, each child appears only through its explicit setBounds call
		// below.
		this.setLayout(null);
		JPanel topPanel = new CharacterListHeader();
		selectButton = new JButton("Select a character");
		createButton = new JButton("Create a character");
		accountButton = new JButton("Account Settings");
		searchField = new HotkeyField();
		searchLabel = new JLabel("Search");
		topPanel.setPreferredSize(new Dimension(585, 25));
		topPanel.setBorder(Theme.BORDER);
		topPanel.setBackground(Theme.DARK_BACKGROUND);
		characterList.setBackground(Theme.DARK_BACKGROUND);
		characterList.setBorder(Theme.BORDER);
		searchLabel.setOpaque(false);
		searchLabel.setForeground(Color.decode("#29759E"));
		
		// customize buttons
		accountButton.setUI(new CLButton2());
		selectButton.setUI(new CLButton());
		createButton.setUI(new CLButton());
		
		// Stays disabled until onItemSelected supplies a name, so a click here never passes the
		// initial null selectedName.
		selectButton.setEnabled(false);
		topPanel.setBounds(5, 30, 585, 25);
		accountButton.setBounds(5, 3, 150, 26);
		characterList.setBounds(5, 55, 585, 520);
		selectButton.setBounds(440, 583, 150, 25);
		createButton.setBounds(285, 583, 150, 25);
		selectButton.setFont(buttonFont);
		selectButton.setBackground(Color.decode("#141a26"));
		createButton.setBackground(Color.decode("#141a26"));
		createButton.setFont(buttonFont);
		selectButton.setForeground(Color.lightGray);
		createButton.setForeground(Color.lightGray);
		accountButton.setFont(buttonFont);
		selectButton.addActionListener(this);
		createButton.addActionListener(this);
		accountButton.addActionListener(this);
		searchLabel.setBounds(10, 583, 100, 25);
		searchField.setBounds(70, 583, 200, 25);
		searchField.addKeyListener(new SearchKeyListener(this));
		
		// account button icon
		final URL imgUrl = getClass().getResource("/resources/cog.png");
		final ImageIcon img = new ImageIcon(imgUrl);
		ImageIcon resizedImg = new ImageIcon(img.getImage().getScaledInstance(28, 28, Image.SCALE_SMOOTH));
		accountButton.setIcon(resizedImg);
		searchLabel.setFont(buttonFont);
		searchField.requestFocusInWindow();
		
		add(topPanel);
		add(accountButton);
		add(characterList);
		add(selectButton);
		add(createButton);
		add(searchField);
		add(searchLabel);
	}

	/**
	 * Buttons are matched by source first. Any other source falls through to the action-command
	 * checks, which handle the account menu entries.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		if(e.getSource() == selectButton)
		{
			// Disabled before the call so a second click cannot start the same character twice.
			// Only the next selection enables it again.
			this.selectButton.setEnabled(false);
			this.listener.playCharacter(selectedName);
		}
		else if(e.getSource() == createButton)
		{
			this.listener.createCharacter();
		}
		else if(e.getSource() == accountButton)
		{
			JPopupMenu accountMenu = createAccountMenu();
			// Placed relative to this panel, offset from the account button's corner. With the
			// current bounds that is (5+35, 3+20) = (40, 23).
			accountMenu.show(this, accountButton.getX() + 35, accountButton.getY() + 20);
		}
		else if(e.getActionCommand().equals("chp"))
		{
			openPasswordDialog();
		}
		else if(e.getActionCommand().equals("chm"))
		{
			openEmailDialog();
		}
		else if(e.getActionCommand().equals("dac"))
		{
			openDeleteDialog();	
		}
	}
	
	@Override
	public void onItemSelected(String text, boolean autoJump) 
	{
		// Name and button text are updated first, so "Play" always shows the stored selectedName,
		// and the button is enabled before an auto jump clicks it.
		this.selectedName = text;
		selectButton.setText("Play " + text);
		this.selectButton.setEnabled(true);
		if(autoJump)
		{
			this.selectButton.doClick();
		}
	}
	
	private void openPasswordDialog() {
		new ChangePasswordPanel(listener).show();
	}

	private void openEmailDialog() {
		new ChangeEmailPanel(listener, this.email).show();
	}

	private void openDeleteDialog() {
		new DeleteCharacterPanel(listener).show();
	}
	
	/**
	 * Builds a fresh menu with three entries on each call. Their commands chm, chp and dac pick
	 * the dialog in actionPerformed.
	 */
	public JPopupMenu createAccountMenu()
	{
		JPopupMenu accountMenu = new JPopupMenu();
		accountMenu.setOpaque(true);
		accountMenu.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		JMenuItem emailItem = createMenuItem("Change Email");
		JMenuItem passwordItem = createMenuItem("Change Password");
		JMenuItem deleteItem = createMenuItem("Delete Character");
				
		// icons
		final URL emailIconUrl = getClass().getResource("/resources/mail.png");
		final URL passwordIconUrl = getClass().getResource("/resources/padlock.png");
		final URL deleteIconUrl = getClass().getResource("/resources/bin.png");
		final ImageIcon emailIcon = new ImageIcon(emailIconUrl);
		final ImageIcon passwordIcon = new ImageIcon(passwordIconUrl);
		final ImageIcon deleteIcon = new ImageIcon(deleteIconUrl);
		// Icons are scaled to 18x18 to fit the menu rows.
		emailItem.setIcon(new ImageIcon(emailIcon.getImage().getScaledInstance(18, 18, Image.SCALE_SMOOTH)));
		passwordItem.setIcon(new ImageIcon(passwordIcon.getImage().getScaledInstance(18, 18, Image.SCALE_SMOOTH)));
		deleteItem.setIcon(new ImageIcon(deleteIcon.getImage().getScaledInstance(18, 18, Image.SCALE_SMOOTH)));
		
		emailItem.setActionCommand("chm");
		passwordItem.setActionCommand("chp");
		deleteItem.setActionCommand("dac");
		
		emailItem.addActionListener(this);
		passwordItem.addActionListener(this);
		deleteItem.addActionListener(this);
		
		accountMenu.add(emailItem);
		accountMenu.add(passwordItem);
		accountMenu.add(deleteItem);
		
		return accountMenu;
	}

	private JMenuItem createMenuItem(String name)
	{
		// Each entry gets its own new bold monospaced font rather than the shared buttonFont.
		Font bFont = new Font(Font.MONOSPACED,Font.BOLD, 12);
		JMenuItem item = new JMenuItem(name);
		item.setOpaque(true);
		item.setBackground(Theme.BACKGROUND);
		item.setForeground(Color.lightGray);
		item.setFont(bFont);
		return item;
	}
}
