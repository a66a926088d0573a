/*
 * Contract the service module relies on: a typed handler lookup that may return null, and an event
 * refresh.
 */
package com.quanorix.commoncore.core.apphealth.library;

import androidx.annotation.Nullable;

public interface IAppHealthStorage {

    void refreshEvents();

    @Nullable
    <T extends AppHealthEventHandler> T getEventHandler(EventType<T> eventType);

}
