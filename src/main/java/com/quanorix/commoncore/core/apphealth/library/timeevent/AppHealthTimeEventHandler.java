package com.quanorix.commoncore.core.apphealth.library.timeevent;

import com.quanorix.commoncore.core.apphealth.library.AppHealthEventHandler;
import com.quanorix.commoncore.core.apphealth.library.EventType;

/**
 * Base of the app-health handlers that measure time rather than count occurrences.
 */
public abstract class AppHealthTimeEventHandler extends AppHealthEventHandler {
    public AppHealthTimeEventHandler(EventType eventType) {
        super(eventType);
    }
}
