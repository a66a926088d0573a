/*
 * A scoped type that exposes a Store through getStore.
 */
package config.store;

public interface ScopedStore extends Scoped{

	public Store getStore();
	
}
