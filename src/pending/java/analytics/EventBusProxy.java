package analytics;

import app.viewmodel.ViewModelMarker;

import events.EventKey;
import events.EventBus;
import events.Event;
import events.EventType;
import events.OwnerKey;
import events.Producer;
import events.ProcessorEventType;
import events.StickyEventKey;

/**
 * Instance wrapper with no state; each method forwards its arguments unchanged to the EventBus
 * static method of the same purpose and returns its result.
 */
public class EventBusProxy implements ViewModelMarker {

    public void registerSubscriber(ProcessorEventType subscriber) {
        EventBus.register(subscriber);
    }

    /**
     * receivers is varargs; calling with none forwards an empty array.
     */
    public void postEvent(OwnerKey producer, EventType event, Producer... receivers) {
        EventBus.post(producer, event, receivers);
    }

    public void unregisterSubscriber(ProcessorEventType subscriber) {
        EventBus.unregister(subscriber);
    }

    /**
     * Returns whatever EventBus.getHandle gives for this code, null included.
     */
    public Event getEventHandle(Producer code) {
        return EventBus.getHandle(code);
    }

    public Event setEventHandle(Producer code, Object state) {
        return EventBus.setHandle(code, state);
    }

    public Event attachEventHandle(Event handle) {
        return EventBus.attach(handle);
    }

    public void setEventFlag(OwnerKey producer, Producer event, boolean flag) {
        EventBus.setFlag(producer, event, flag);
    }

    public boolean hasSubscriber(EventKey receiver) {
        return EventBus.hasSubscriber(receiver);
    }

    public boolean canHandle(EventKey receiver, Object event) {
        return EventBus.canHandle(receiver, event);
    }

    public void setValue(StickyEventKey store, Object value) {
        EventBus.setValue(store, value);
    }

    public Object getValue(StickyEventKey store) {
        return EventBus.getValue(store);
    }

    public void unregisterHandler(EventKey subscriber) {
        EventBus.unregisterHandler(subscriber);
    }

    public void dispatchTo(EventKey subscriber, Object event) {
        EventBus.dispatchTo(subscriber, event);
    }

    public void setAttribute(StickyEventKey handler, Object listener) {
        EventBus.setAttribute(handler, listener);
    }

    public void removeHandler(EventKey subscriber) {
        EventBus.removeHandler(subscriber);
    }
}
