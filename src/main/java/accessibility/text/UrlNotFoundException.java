/*
 * Checked exception carrying only a message for when no URL is found.
 */
package accessibility.text;

public class UrlNotFoundException extends Exception {
	public UrlNotFoundException(String message) {
		super(message);
	}
}
