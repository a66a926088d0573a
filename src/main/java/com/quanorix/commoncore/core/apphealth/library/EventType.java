/*
 * Immutable key that pairs an event id with a handler class; the class's type parameter gives
 * lookups a typed result and drives repository routing.
 */
package com.quanorix.commoncore.core.apphealth.library;

import androidx.annotation.NonNull;

public class EventType<T> {

    public final String m_eventId;
    public final Class<T> m_clazz;

    public EventType(@NonNull String eventId, @NonNull Class<T> clazz){
        m_eventId = eventId;
        m_clazz = clazz;
    }

    public Class<T> getClazz() {
        return m_clazz;
    }

    public String getEventId() {
        return m_eventId;
    }

}
