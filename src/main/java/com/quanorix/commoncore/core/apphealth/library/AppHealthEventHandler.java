/*
 * Base for all health handlers; it keeps the event id copied from its EventType at construction.
 */
package com.quanorix.commoncore.core.apphealth.library;

import androidx.annotation.NonNull;

import com.quanorix.framework.environment.IEnvironmentInjector;

public abstract class AppHealthEventHandler implements IEnvironmentInjector {

    public String m_eventId;

    public AppHealthEventHandler(@NonNull EventType eventType) {
        m_eventId = eventType.getEventId();
    }

    public String getEventId() {
        return m_eventId;
    }
}
