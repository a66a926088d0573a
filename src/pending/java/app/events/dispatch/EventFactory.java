package app.events.dispatch;

import android.view.textclassifier.TextClassification;

import event.ClassifiedEvent;
import event.ListenerEvent;

import kotlin.jvm.functions.Function1;

/**
 * Helpers that build an event and append it to the dispatcher's event list, where it takes part in
 * the next buildFiltered call.
 */
public abstract class EventFactory {

    /**
     * Creating and adding a newly created event object.
     * @param handle Handle.
     * @param displayName Event display name.
     * @param emitter Emitter.
     * @param handler Handler.
     * */
    public static final void addEvent(EventDispatcher eventDispatcher, Object handle, String displayName, int emitter, Function1 handler) {
        eventDispatcher.addHandler(new ListenerEvent(handle, displayName, emitter, handler));
    }

    /**
     * Only the bit with value 4 of mask is read: when set, the emitter argument is ignored and 0
     * is used. For example, mask 4 with emitter 7 adds an event with emitter 0, and mask 0 keeps
     * 7.
     */
    public static void addEvent$default(EventDispatcher eventDispatcher, Object handle, String displayName, int emitter, Function1 handler, int mask, Object marker) {
        int resolvedEmitter;
        if ((mask & 4) == 0) {
            resolvedEmitter = emitter;
        } else {
            resolvedEmitter = 0;
        }
        addEvent(eventDispatcher, handle, displayName, resolvedEmitter, handler);
    }

    /**
     * Creating and adding a newly created event object built from a text classification.
     * @param handle Handle.
     * @param textClassification Text classification.
     * @param emitter Emitter.
     * */
    public static final void addClassifiedEvent(EventDispatcher eventDispatcher, Object handle, TextClassification textClassification, int emitter) {
        eventDispatcher.addHandler(new ClassifiedEvent(handle, textClassification, emitter));
    }
}
