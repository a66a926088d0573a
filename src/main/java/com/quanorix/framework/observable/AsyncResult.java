/*
 * Holds the latest error code, update and result of an operation and passes each one on to every
 * subscribed observer as it arrives. A late subscriber is replayed the stored error, then the last
 * update, then the result, so it catches up with earlier subscribers. An observer added twice is
 * notified twice.
 */
package com.quanorix.framework.observable;

import java.util.ArrayList;
import java.util.List;

public class AsyncResult<T> implements IObservable<T>
{
    public List<IObserver<T>> m_observers = new ArrayList<>();
    public T m_result;
    public Long m_error;
    public T m_lastUpdate;


    @Override
    public void onError(long code)
    {
        m_error = code;
        // Loops over a copy, so an observer can subscribe or unsubscribe inside its own callback
        // without changing the list being walked.
        for (IObserver<T> observer : new ArrayList<>(m_observers))
        {
            observer.onError(m_error);
        }
    }

    @Override
    public void onResult(T result)
    {
        m_result = result;
        for (IObserver<T> observer : new ArrayList<>(m_observers))
        {
            observer.onResult(m_result);
        }
    }

    @Override
    public void onUpdate(T sender)
    {
        m_lastUpdate = sender;
        for (IObserver<T> observer : new ArrayList<>(m_observers))
        {
            observer.onUpdate(m_lastUpdate);
        }
    }

    @Override
    public Observer<T> subscribe()
    {
        Observer<T> newObserver = new Observer<>();
        subscribe(newObserver);
        return newObserver;
    }

    @Override
    public void unSubscribe(IObserver<T> observer)
    {
        // onUnSubscribe runs even when the observer was never in the list, and remove takes out
        // only one occurrence of an observer that was added twice.
        if (observer != null)
        {
            m_observers.remove(observer);
            observer.onUnSubscribe();
        }
    }

    @Override
    public void subscribe(IObserver<T> observer)
    {
        if (observer != null)
        {
            m_observers.add(observer);
            observer.onSubscribe();
            // Replay order is error, update, result; a null update or result is stored but never
            // replayed, because these checks skip it.
            if (m_error != null)
                observer.onError(m_error);

            if (m_lastUpdate != null)
                observer.onUpdate(m_lastUpdate);

            if (m_result != null)
                observer.onResult(m_result);
        }
    }
}
