/*
 * Contract for a source that takes error, result and update signals and manages its observers.
 */
package com.quanorix.framework.observable;

public interface IObservable<T>
{
    void onError(long code);
    void onResult(T result);
    void onUpdate(T sender);
    Observer<T> subscribe();
    void subscribe(IObserver<T> observer);
    void unSubscribe(IObserver<T> observer);
}
