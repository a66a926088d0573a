/*
 * Connection states; all() returns a new array of the three in declaration order.
 */
package app.data;

public enum ConnectionState {
	
	INACTIVE,INTERRUPTED,ACTIVE;
	

	public static ConnectionState[] all() {
		return new ConnectionState[]{
				INACTIVE,INTERRUPTED,ACTIVE
		};
	}

}
