/*
 * Items exposing a label string and a description string.
 */
package app.config6;

public interface LabeledItem
{

	public String getLabel();
	public String getDescription();

}
