package com.quanorix.commoncore.core.apphealth.library.timeevent;

import com.quanorix.commoncore.core.apphealth.library.AppHealthEventHandler;
import com.quanorix.commoncore.core.apphealth.library.EventType;

import java.util.HashMap;

/**
 * Holds the time handlers keyed by event id.
 */
public class AppHealthTimeEventRepository {
    public final HashMap<String, AppHealthTimeEventHandler> m_timeEventHashMap = new HashMap<>();

    public <T extends AppHealthEventHandler> T getEvent(EventType<T> eventType) {
        return (T) m_timeEventHashMap.get(eventType.getEventId());
    }
}
