/*
 * Shared stateless consumer. When given an EventBusProxy, it unregisters the handler for
 * ecpDisassociationFinished. accept casts its argument, so any other type throws
 * ClassCastException.
 */
package events2;

import analytics.EventBusProxy;
import app.events3.EventKeys;
import functional2.ThrowingConsumer;

public final class SecondEventConsumer implements ThrowingConsumer {

    public static final SecondEventConsumer INSTANCE = new SecondEventConsumer();

    @Override
    public void accept(Object eventBusProxy) {
        applyFilter((EventBusProxy) eventBusProxy);
    }

    public final void applyFilter(EventBusProxy eventBusProxy) {
        eventBusProxy.unregisterHandler(EventKeys.ecpDisassociationFinished);
    }
}
