/*
 * Abstract base type with only an empty no-argument constructor; it holds no state or behaviour.
 */
package app.base3;

public abstract class BaseComponent {
	public BaseComponent() {
	}
}
