package com.quanorix.framework.commands;

import com.quanorix.utilities.StringUtils;

/**
 * Reference to a code (name, params and result data types).
 * Code itself is not data result, but its reference, which keeps attributes of the code.
 * Attributes are string key, data types for params and results.
 * Using reference doesn't make sure that params and results are of same types as reference attributes.
 */
public class AbstractCodeItem<TParams, TResult> {
    /**
     * The code's type attributes are stored as given and never checked against the params or
     * result of a command that uses this code.
     */
    public final String m_stringKey;
    public final Class<TParams> m_paramsType;
    public final Class<TResult> m_resultType;
    public final boolean m_isEvent;

    public Class<TParams> getParamsType() {
        return m_paramsType;
    }

    public Class<TResult> getResultType() {
        return m_resultType;
    }

    public final String getStringKey() {
        return m_stringKey;
    }

    public boolean isEvent() {
        return m_isEvent;
    }

    public AbstractCodeItem(String stringKey, Class<TParams> paramsType, Class<TResult> resultType, boolean isEvent) {
        m_stringKey = stringKey;
        m_paramsType = paramsType;
        m_resultType = resultType;
        m_isEvent = isEvent;
    }

    @Override
    public String toString() {
        // Both type fields must be non-null here, because getSimpleName is called on each.
        return StringUtils.format("Key:%s Params:%s Result:%s", m_stringKey,
                m_paramsType.getSimpleName(), m_resultType.getSimpleName());
    }
}
