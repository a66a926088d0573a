/*
 * Deprecated observer interface with a single callback, onChanged, which gets the data.
 */
package com.quanorix.framework.observable.observabledata;

@Deprecated
public interface IObserver<T>
{
    void onChanged(T data);
}
