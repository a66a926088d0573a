/*
 * Integer codes for resolve actions. UNDEFINED is -1, which lies outside the 0 to 3 range of the
 * other four codes.
 */
package com.quanorix.antiviruscore.common;

public interface ResolveActions {
	public final static int UNDEFINED = -1;
	public final static int QUARANTINE = 0;
	public final static int REMOVE = 1;
	public final static int IGNORE = 2;
	public final static int ADD_TO_WHITELIST = 3;
}
