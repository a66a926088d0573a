/*
 * Tests a condition on two values of the same type T.
 */
package com.quanorix.commoncore.common.entities;

public interface IBinaryCondition<T> {
    boolean isMet(T param1, T param2);
}
