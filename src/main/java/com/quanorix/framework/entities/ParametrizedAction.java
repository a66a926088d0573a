/*
 * Callback that takes one argument of type T and returns nothing.
 */
package com.quanorix.framework.entities;

public interface ParametrizedAction<T> {

	void performAction(T param);

}
