/*
 * Declares two constants, SOCIAL and BROWSER, with no fields or behavior.
 */
package content;

public enum ContentSource {
	SOCIAL,
	BROWSER
}
