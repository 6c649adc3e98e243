/*
 * Receives a single text message from its source.
 */
package unnamed;

public interface TextCallback
{
	public void onText(String message);
	
}
