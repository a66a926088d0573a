/*
 * Lists activation entry kinds; each constant carries mutable sortKey and weight starting at 0,
 * and all() returns a fresh array in declaration order.
 */
package app.activation6;

public enum ActivationMode {
	INVISIBLE, NEW_LICENSE, PURCHASE, EXISTING_LICENSE, RENEW, OTHERS, EMPTY;

	public int sortKey = 0;
	public int weight = 0;

	private ActivationMode() { }

	public static ActivationMode[] all() {
		return new ActivationMode[] {INVISIBLE, NEW_LICENSE, PURCHASE, EXISTING_LICENSE, RENEW, OTHERS, EMPTY};
	}
}
