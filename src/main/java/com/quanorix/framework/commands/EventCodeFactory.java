package com.quanorix.framework.commands;

/**
 * Event codes from here have isEvent true and a NoData result. Only newAbstractCode takes an
 * arbitrary result type.
 */
public class EventCodeFactory {
    /**
     * Create event code with no params.
     *
     * @param key Unique event name.
     * @return Event code.
     */
    public static EventCodeItem<NoData> newEventCode(String key) {
        return newEventCode(key, NoData.class);
    }

    /**
     * Create event code with params.
     *
     * @param key        Unique event name.
     * @param paramsType Type of params.
     * @return Event code.
     */
    public static <TParams> EventCodeItem<TParams> newEventCode(String key, Class<TParams> paramsType) {
        // Initial data is null.
        return new EventCodeItem<TParams>(key, paramsType, null);
    }

    /**
     * Create event code with params.
     *
     * @param key         Unique event name.
     * @param paramsType  Type of params.
     * @param initialData initial data assigned to params
     * @return Event code.
     */
    public static <TParams> EventCodeItem<TParams> newEventCode(String key,
                                                                 Class<TParams> paramsType,
                                                                 TParams initialData) {
        return new EventCodeItem<TParams>(key, paramsType, initialData);
    }

    /**
     * Create cacheable event code with params.
     *
     * @param key        Unique event name.
     * @param paramsType Type of params.
     * @return Event code.
     */
    @Deprecated
    public static <TData> CacheableEventCodeItem<TData> newCacheableEventCode(String key, Class<TData> paramsType) {
        // Deprecated together with CacheableEventCodeItem; initial data is null.
        return new CacheableEventCodeItem<TData>(key, paramsType, null);
    }

    /**
     * Create cacheable event code with params.
     *
     * @param key         Unique event name.
     * @param paramsType  Type of params.
     * @param initialData initial data assigned to params
     * @return Event code.
     */
    @Deprecated
    public static <TData> CacheableEventCodeItem<TData> newCacheableEventCode(String key, Class<TData> paramsType, TData initialData) {
        return new CacheableEventCodeItem<TData>(key, paramsType, initialData);
    }


    /**
     * Same as CmdCodeFactory.newAbstractCode but with isEvent true. The result is not a
     * CmdCodeItem, so it cannot be posted or fired, only used where AbstractCodeItem is accepted.
     */
    public static <TParams, TResult> AbstractCodeItem<TParams, TResult> newAbstractCode(String key,
                                                                                        Class<TParams> paramsType,
                                                                                        Class<TResult> resultType) {
        return new AbstractCodeItem<TParams, TResult>(key, paramsType, resultType, true);
    }

    /**
     * Create event code with params.
     *
     * @param key        Unique event name.
     * @param paramsType Type of params.
     * @return Abstract code of event code.
     */
    public static <TData> AbstractCodeItem<TData, NoData> newAbstractEventCode(String key, Class<TData> paramsType) {
        return new AbstractCodeItem<TData, NoData>(key, paramsType, NoData.class, true);
    }
}
