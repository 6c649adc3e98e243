/*
 * Account and character operations requested by the selection screen, with passwords passed as
 * char arrays.
 */
package unnamed;

public interface CharacterActions
{
	public void playCharacter(String name);
	public void createCharacter();
	public void changePassword(char[] oldPass, char[] newPass);
	public void changeEmail(char[] password, String newEmail);
	public void deleteCharacter(char[] password, String name);
}
