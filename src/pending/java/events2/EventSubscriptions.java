/*
 * Each method gets an EventBusProxy subscription through observeDependency and gives it a shared
 * consumer. That consumer unregisters one handler: ecpAssociationFinished for subscribeFirst,
 * ecpDisassociationFinished for subscribeSecond.
 */
package events2;

import analytics.EventBusProxy;
import app.inject2.DependencyProvider;

public final class EventSubscriptions implements DependencyProvider {

    public final void subscribeFirst() {
        var eventSubscription = observeDependency(EventBusProxy.class);
        eventSubscription.subscribe(FirstEventConsumer.INSTANCE);
    }

    public final void subscribeSecond() {
        var eventSubscription = observeDependency(EventBusProxy.class);
        eventSubscription.subscribe(SecondEventConsumer.INSTANCE);
    }
}
