/*
 * Exposes CommandHelper's static handler registration, command sending and event firing as
 * instance methods on a class that keeps no state, so callers holding an EventBusProxy reach those
 * helpers without static calls.
 */
package analytics;

import app.viewmodel.ViewModelMarker;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.framework.commands.IEventHandler;

/**
 * Instance wrapper with no state; each method forwards its arguments unchanged to the EventBus
 * static method of the same purpose and returns its result.
 */
public class EventBusProxy implements ViewModelMarker {

    public void registerSubscriber(IEventHandler subscriber) {
        CommandHelper.registerEventHandler(subscriber);
    }

    /**
     * receivers is varargs; calling with none forwards an empty array.
     */
    public void postEvent(ICommandHandler producer, AbstractCodeItem event, CmdCodeItem... receivers) {
        // Forwards to registerRuntimeHandler, passing the receivers array exactly as given.
        CommandHelper.registerRuntimeHandler(producer, event, receivers);
    }

    public void unregisterSubscriber(IEventHandler subscriber) {
        CommandHelper.releaseEventHandler(subscriber);
    }

    /**
     * Returns whatever EventBus.getHandle gives for this code, null included.
     */
    public Command getEventHandle(CmdCodeItem code) {
        // The three send overloads are picked by argument type: a code alone, a code with state,
        // or an existing Command.
        return CommandHelper.send(code);
    }

    public Command setEventHandle(CmdCodeItem code, Object state) {
        return CommandHelper.send(code, state);
    }

    public Command attachEventHandle(Command handle) {
        return CommandHelper.send(handle);
    }

    public void setEventFlag(ICommandHandler producer, CmdCodeItem event, boolean flag) {
        // flag goes straight to setCommandHandlingActive for this producer and event.
        CommandHelper.setCommandHandlingActive(producer, event, flag);
    }

    public boolean hasSubscriber(EventCodeItem receiver) {
        // The boolean comes from fireEvent, so calling this fires receiver through CommandHelper.
        return CommandHelper.fireEvent(receiver);
    }

    public boolean canHandle(EventCodeItem receiver, Object event) {
        return CommandHelper.fireEvent(receiver, event);
    }

    public void setValue(CacheableEventCodeItem store, Object value) {
        // The store and value go to fireEventIfChanged unchanged, and any comparison happens
        // inside CommandHelper.
        CommandHelper.fireEventIfChanged(store, value);
    }

    public Object getValue(CacheableEventCodeItem store) {
        // Returns the last event data CommandHelper holds for store, typed only as Object, so
        // callers must cast it.
        return CommandHelper.getLastEventData(store);
    }

    public void unregisterHandler(EventCodeItem subscriber) {
        // Forwards subscriber to postEvent with no payload, while dispatchTo below uses the
        // overload that takes one.
        CommandHelper.postEvent(subscriber);
    }

    public void dispatchTo(EventCodeItem subscriber, Object event) {
        CommandHelper.postEvent(subscriber, event);
    }

    public void setAttribute(CacheableEventCodeItem handler, Object listener) {
        CommandHelper.postEventIfChanged(handler, listener);
    }

    public void removeHandler(EventCodeItem subscriber) {
        // Forwards subscriber to postUniqueEvent.
        CommandHelper.postUniqueEvent(subscriber);
    }
}
