/*
 * Entry point for tracking health events. Each call fetches AppHealthServiceModule from
 * ApplicationComponents, asks its storage for the handler bound to the given EventType, and
 * forwards the event. If the module is not registered, or the storage returns no handler, the call
 * does nothing. The bound on each overload's EventType decides at compile time which handler kind
 * is used.
 */
package com.quanorix.commoncore.core.apphealth;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.apphealth.library.AppHealthEventHandler;
import com.quanorix.commoncore.core.apphealth.library.EventType;
import com.quanorix.commoncore.core.apphealth.library.countevent.AppHealthCountEventHandler;
import com.quanorix.commoncore.core.apphealth.library.countevent.ParametrizedCountEventHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.environment.IProvider;

public class AppHealthProvider implements IProvider {

    /**
     * Returns null when the service module is absent, otherwise whatever the storage returns,
     * which may also be null; the module is looked up again on every call.
     */
    @Nullable
    public final <T extends AppHealthEventHandler> T getEventHandler(EventType<T> eventType){
        AppHealthServiceModule appHealthServiceModule = ApplicationComponents.getServiceModule(AppHealthServiceModule.class);
        if(appHealthServiceModule != null) {
            return appHealthServiceModule.getAppHealthRepository().getEventHandler(eventType);
        }
        return null;
    }

    /**
     * A call with only an event type binds here rather than to the varargs overload, since Java
     * prefers a match without varargs.
     */
    public void trackCountEvent(EventType<? extends AppHealthCountEventHandler> eventType) {
        AppHealthCountEventHandler handler = getEventHandler(eventType);
        if(handler != null) {
            handler.trackEvent();
        }
    }

    public void trackCountEvent(EventType<? extends AppHealthCountEventHandler> eventType, Property... properties) {
        AppHealthCountEventHandler handler = getEventHandler(eventType);
        if(handler != null) {
            handler.trackEvent(properties);
        }
    }

    /**
     * Accepts only keys whose handler is parametrized, and passes the parameter and properties
     * through unchanged.
     */
    public void trackCountEvent(EventType<? extends ParametrizedCountEventHandler> eventType, String parameter, Property... properties) {
        ParametrizedCountEventHandler handler = getEventHandler(eventType);
        if(handler != null) {
            handler.trackEvent(parameter, properties);
        }
    }

}
