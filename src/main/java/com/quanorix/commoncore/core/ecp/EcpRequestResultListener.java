/*
 * Adapts the result-listener callbacks to two optional actions: an error code goes to the error
 * action and a result object goes to the result action. Either callback does nothing while its
 * action is unset.
 */
package com.quanorix.commoncore.core.ecp;

import com.quanorix.framework.entities.ParametrizedAction;

/**
 * Custom {@link EcpRequestBase.OnResultListener} implementation that executes passed actions when respective result arrives.
 */
public class EcpRequestResultListener<T> implements EcpRequestBase.OnResultListener<T> {

    public ParametrizedAction<Long> m_onErrorAction;

    public ParametrizedAction<EcpResultBase<T>> m_onRequestResultAction;

    @Override
    public void onErrorResult(long errcode) {
        if (m_onErrorAction != null) {
            m_onErrorAction.performAction(errcode);
        }
    }

    @Override
    public void onRequestResult(EcpResultBase<T> resultEcpRequestBase) {
        if (m_onRequestResultAction != null) {
            m_onRequestResultAction.performAction(resultEcpRequestBase);
        }
    }

    /**
     * Both setters return this, so a listener can be configured in one chained expression; passing
     * null clears the action.
     */
    public EcpRequestResultListener<T> setOnErrorAction(ParametrizedAction<Long> onErrorAction) {
        this.m_onErrorAction = onErrorAction;
        return this;
    }

    public EcpRequestResultListener<T> setOnRequestResultAction(ParametrizedAction<EcpResultBase<T>> onRequestResultAction) {
        this.m_onRequestResultAction = onRequestResultAction;
        return this;
    }
}
