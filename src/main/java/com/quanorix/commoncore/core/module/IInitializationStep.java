/*
 * An initialization step with a string id, run through initialize(), which returns a boolean.
 */
package com.quanorix.commoncore.core.module;

public interface IInitializationStep {

	String getId();

	boolean initialize();
}
