/*
 * Callbacks an observer gets: error code, result, update, subscribe and unsubscribe.
 */
package com.quanorix.framework.observable;

public interface IObserver<T>
{
    void onError(long error);
    void onResult(T result);
    void onSubscribe();
    void onUpdate(T sender);
    void onUnSubscribe();
}
