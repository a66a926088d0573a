/*
 * Single-method callback that maps one input value to one output value.
 */
package com.quanorix.commontools.common.util;

public interface IFunction<Input, Output> {
	Output apply(Input i);
}
