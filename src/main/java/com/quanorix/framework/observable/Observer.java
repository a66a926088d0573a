/*
 * Default IObserver that runs an optional action on a result or an error and ignores the
 * subscribe, update and unsubscribe notices. AsyncResult.subscribe() returns one of these.
 */
package com.quanorix.framework.observable;

import com.quanorix.framework.entities.ParametrizedAction;

@SuppressWarnings("unused")
public class Observer<T> implements IObserver<T>
{
    public ParametrizedAction<T> m_onResultAction;
    public ParametrizedAction<Long> m_onErrorAction;
    public T m_result;

    @Override
    public void onError(long code)
    {
        if (m_onErrorAction != null)
            m_onErrorAction.performAction(code);
    }

    @Override
    public void onResult(T result)
    {
        // The result is kept so that an action attached later can still get it; error codes are
        // not kept.
        m_result = result;
        if (m_onResultAction != null)
            m_onResultAction.performAction(m_result);
    }

    @Override
    public void onSubscribe()
    {
    
    }

    @Override
    public void onUpdate(T sender)
    {
    
    }

    @Override
    public void onUnSubscribe()
    {
    
    }
    
    public Observer<T> setOnResultAction(ParametrizedAction<T> action)
    {
        m_onResultAction = action;
        // Replays a result that has already arrived. This covers AsyncResult.subscribe(), which
        // delivers the stored result before the caller can attach an action.
        if (m_result != null && m_onResultAction != null)
            m_onResultAction.performAction(m_result);

        return this;
    }
}
