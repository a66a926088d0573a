/*
 * EventSink implementation that only keeps the EulaRepository it is given, in eventBus.
 */
package app.di4;

import consent.EulaRepository;
import result.EventSink;

public final class EventBusHolder implements EventSink {
    public final EulaRepository eventBus;
    public EventBusHolder(EulaRepository bus) { this.eventBus = bus; }
}
