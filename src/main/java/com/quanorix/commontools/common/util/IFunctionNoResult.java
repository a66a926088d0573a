/*
 * Single-method callback that consumes one input value and returns nothing.
 */
package com.quanorix.commontools.common.util;

public interface IFunctionNoResult<Input> {
	void apply(Input input);
}
