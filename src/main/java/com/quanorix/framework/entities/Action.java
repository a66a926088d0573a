package com.quanorix.framework.entities;

/**
 * Interface for encapsulation of lambda function with return type void and without parameter.
 */
public interface Action {

	/**
	 * Runs the wrapped work; it takes no argument and returns nothing.
	 */
	void performAction();
}
