package com.quanorix.framework.commands;

/**
 * Event code: a command code without result, which keeps initial event data.
 */
public class EventCodeItem<TParams> extends CmdCodeItem<TParams, NoData> {

    public TParams m_initialData;

    /**
     * Create event code reference.
     *
     * @param stringKey   Unique command name.
     * @param paramsType  Type of params.
     * @param initialData Initial event data.
     */
    public EventCodeItem(String stringKey, Class<TParams> paramsType, TParams initialData) {
        // The result type is fixed to NoData and isEvent to true.
        super(stringKey, paramsType, NoData.class, true);
        // May be null. It is stored as given and exposed only through getInitialEventData.
        m_initialData = initialData;
    }

    public TParams getInitialEventData() {
        return m_initialData;
    }
}
