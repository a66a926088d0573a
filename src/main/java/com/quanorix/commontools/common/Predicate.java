/*
 * Single-method test that answers true or false for a value of type T.
 */
package com.quanorix.commontools.common;

public interface Predicate<T> {
    public boolean apply(T obj);
}
