/*
 * Converts one value of type F into a value of type T.
 */
package com.quanorix.commoncore.common.entities;

public interface ITypeConverter<F, T> {
	T convert(F in);
}
