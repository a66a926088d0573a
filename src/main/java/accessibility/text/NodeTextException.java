/*
 * Checked exception carrying only a message for node-text failures.
 */
package accessibility.text;

public class NodeTextException extends Exception {
	public NodeTextException(String message) {
		super(message);
	}
}
