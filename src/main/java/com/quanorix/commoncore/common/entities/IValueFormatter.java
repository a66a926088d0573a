/*
 * Turns a value of type T into a String.
 */
package com.quanorix.commoncore.common.entities;

public interface IValueFormatter<T> {
	String formatValue(T value);
}
