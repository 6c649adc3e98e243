/*
 * Turns character-screen actions into command strings sent through the client. Each string is a
 * PacketType prefix followed by its fields, with a slash between two fields.
 */
package unnamed;

class PlayerAccountHandler implements CharacterActions
{

  final GameClient client;

  PlayerAccountHandler(GameClient client)
  {
    this.client = client;
  }

  @Override
  public void playCharacter(String characterName)
  {
    this.client.sendCommand(PacketType.PLAYER_LOGIN + characterName);
  }

  @Override
  public void createCharacter()
  {
    this.client.sendCommand(PacketType.PLAYER_CREATE_INFO.toString());
  }

  @Override
  public void changePassword(char[] currentPassword, char[] newPassword)
  {
    // Both char arrays become Strings and are joined as current/new after the prefix. A password
    // containing a slash would therefore be read as more fields.
    this.client.sendCommand(PacketType.UPDATE_PASSWORD + new String(currentPassword) + "/" + new String(newPassword));
  }

  @Override
  public void changeEmail(char[] password, String email)
  {
    this.client.sendCommand(PacketType.UPDATE_EMAIL + new String(password) + "/" + email);
  }

  @Override
  public void deleteCharacter(char[] password, String name)
  {
    this.client.sendCommand(PacketType.DELETE_CHAR + new String(password) + "/" + name);
  }

}
