/*
 * Callback that receives a text message or an open/closed toggle state.
 */
package unnamed;

public interface ActionCallback
{
	public void onMessage(String text);
	public void onToggle(boolean open);
}
