/*
 * Declares a single executionEnabled switch taking one boolean flag.
 */
package com.quanorix.commoncore.core.library;

public class ActionQueue {
	public void executionEnabled(boolean enabled) {
		throw null;
	}
}
