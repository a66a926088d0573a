package com.quanorix.framework.entities;

/**
 * Factory contract: each call to getNewInstance is expected to return a new instance.
 */
public interface ICreator<T> {

	/**
	 * @return new instance of type T
	 */
	T getNewInstance();
}
