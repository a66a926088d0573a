/*
 * Deprecated generic abstract type with no members, extended by MutableObservableData.
 */
package com.quanorix.framework.observable.observabledata;

@Deprecated
public abstract class ObservableData<T>
{
    
}
