/*
 * Six activation steps; getAll returns a new array in declaration order.
 */
package app.license6;

public enum ActivationState {
	IDLE,
	CANCELLED,
	ASSOCIATION,
	VERIFYING,
	ACTIVATION,
	GET_LICENSE;

	public static ActivationState[] getAll() {
		return new ActivationState[]{IDLE, CANCELLED, ASSOCIATION, VERIFYING, ACTIVATION, GET_LICENSE};
	}
}
