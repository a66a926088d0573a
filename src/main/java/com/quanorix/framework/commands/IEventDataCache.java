package com.quanorix.framework.commands;

/**
 * Cache for events data.
 */
public interface IEventDataCache {
    /**
     * @param <T> Params type.
     * @param key Event code.
     * @return Last data for event.
     */
    <T> T getLastEventData(CacheableEventCodeItem<T> key);

    /**
     * Set last data for specified event code.
     *
     * @param <T>  Params type.
     * @param key  Event code.
     * @param data Event data.
     */
    <T> void setLastEventData(CacheableEventCodeItem<T> key, T data);
}
