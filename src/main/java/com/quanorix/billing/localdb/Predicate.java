package com.quanorix.billing.localdb;

/**
 * Helper functional interface.
 */
public interface Predicate<T> {
	/**
	 * Single abstract method, so a lambda can implement it.
	 */
	boolean test(T value);
}
