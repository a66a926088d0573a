/*
 * Two session scopes; all() returns a new array of both in declaration order.
 */
package app.data;

public enum SessionScope {
	
	SESSION,MANDATORY;

	public static SessionScope[] all() {
		return new SessionScope[]{
				SESSION,MANDATORY
		};
	}

}
