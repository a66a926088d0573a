/*
 * Adapts the EventSender interface to AnalyticsManager: each send wraps the event name and map in
 * a NamedParams and records it as a statistics event.
 */
package app.events5;

import app.data.NamedParams;

import java.util.Map;

import report.AnalyticsManager;

import tracking.EventSender;

public final class EventPublisher implements EventSender {
    public final AnalyticsManager bus;

    public EventPublisher(AnalyticsManager analyticsManager) {
        this.bus = analyticsManager;
    }

    @Override // tracking.EventSender
    public void send(String str, Map map) {
        this.bus.recordStatisticsEvent(new NamedParams(str, map));
    }
}
