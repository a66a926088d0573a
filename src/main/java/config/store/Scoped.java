/*
 * Declares a type that reports which Scope2 scope it belongs to.
 */
package config.store;

public interface Scoped {

	public Scope2 getScope();
	
}
