/*
 * Deprecated generic subclass of ObservableData that adds no members.
 */
package com.quanorix.framework.observable.observabledata;

@Deprecated
public class MutableObservableData<T> extends ObservableData<T>
{
    
}
