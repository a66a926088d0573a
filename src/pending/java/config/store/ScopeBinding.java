/*
 * Declares binding of a scoped attachable and of a scoped store.
 */
package config.store;

public interface ScopeBinding {
	
	public void bindAttachable(ScopedAttachable attachable);
	
	public void bindStore(ScopedStore store);
}
