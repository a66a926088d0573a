package com.quanorix.framework.entities;

/**
 * Interface for encapsulation of lambda function with return type and with parameter.
 */
public interface ParametrizedFunction<T1, T2> {

	/**
	 * Maps one T1 parameter to a T2 result.
	 */
	T2 performAction(T1 param);

}
