/*
 * Gets the event bus from the dependency provider and checks whether the startup wizard completion
 * event key has a subscriber.
 */
package app.catalog2

import analytics.EventBusProxy
import app.config6.AppEventKeys
import app.inject2.DependencyProvider
import tu0.c_2

internal class ServiceCaller : DependencyProvider {

    suspend fun dispatch() {
        val eventBus: EventBusProxy = c_2.c(observeDependency(EventBusProxy::class.java))
        val eventKey = AppEventKeys.startupWizardCompleted

        eventBus.hasSubscriber(eventKey)
    }
}
