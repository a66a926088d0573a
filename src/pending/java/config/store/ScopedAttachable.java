/*
 * A scoped type that can be attached to a given Store.
 */
package config.store;

public interface ScopedAttachable extends Scoped{
	
	public void attach(Store settings);
	
}
