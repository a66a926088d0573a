package com.quanorix.framework.entities;

/**
 * Interface for encapsulation of lambda function with return type and without parameter.
 */
public interface Function<T> {

	/**
	 * Runs the wrapped work and hands its result back to the caller.
	 */
	T performAction();

}
