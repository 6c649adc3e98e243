/*
 * Notified with the LabelPanel that the user selected.
 */
package unnamed;

public interface LabelCallback
{
	public void onSelect(LabelPanel label);
	
}
