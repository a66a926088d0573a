/*
 * Lists the two configuration scopes, and allScopes returns both in a new array.
 */
package config.store;

public enum Scope2 {

	APPLICATION, CONFIG_ENGINE; 

	public static Scope2[] allScopes(){
		return new Scope2[] {APPLICATION,CONFIG_ENGINE};
	}
}
