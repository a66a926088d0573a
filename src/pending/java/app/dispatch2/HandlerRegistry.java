/*
 * Keeps handler bindings in two concurrent indexes, one per owner and one per event type, and
 * every addition goes through addHandler so that a binding lands in both. An owner must first be
 * registered with registerOwner, which creates its list; register then appends single bindings
 * only for owners it already knows. unregister drops an owner and removes its bindings from the
 * event-type lists. Mutating and lookup methods synchronize on the registry, while the counting
 * methods read the concurrent maps without that lock.
 */
package app.dispatch2;

import app.events.EventType;
import app.events.OwnerKey;
import app.events.Producer;
import app.events.ProcessorEventType;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerRegistry {
    public Map<OwnerKey, CopyOnWriteArrayList<HandlerBinding>> handlersByOwner = new ConcurrentHashMap<OwnerKey, CopyOnWriteArrayList<HandlerBinding>>();
    public Map<EventType, CopyOnWriteArrayList<HandlerBinding>> handlersByEventType = new ConcurrentHashMap<EventType, CopyOnWriteArrayList<HandlerBinding>>();

    /**
     * Within this class it is called from the synchronized register and registerOwner, so the
     * get-then-put that creates an event-type list runs under the registry lock and two bindings
     * of the same new type end up in one list.
     */
    public final void addHandler(CopyOnWriteArrayList<HandlerBinding> handlers, HandlerBinding binding) {
        handlers.add(binding);

        CopyOnWriteArrayList<HandlerBinding> bindingsByEvent = handlersByEventType.get(binding.getEventType());

        if (bindingsByEvent == null) {
            bindingsByEvent = new CopyOnWriteArrayList<HandlerBinding>();

            handlersByEventType.put(binding.getEventType(), bindingsByEvent);
        }

        bindingsByEvent.add(binding);
    }

    /**
     * A binding whose owner registerOwner has not seen is logged and dropped, and no owner entry
     * is created for it.
     */
    public synchronized void register(HandlerBinding handler) {
        CopyOnWriteArrayList<HandlerBinding> handlers = handlersByOwner.get(handler.getOwner());

        if (handlers != null) {
            addHandler(handlers, handler);

        } else {
            Logger.log(getClass(), "Handler not registered: " + handler.getOwner().getClass());
        }
    }

    /**
     * Acts only the first time a key is seen; a second call with the same key is ignored entirely,
     * including its handlers.
     */
    public synchronized void registerOwner(OwnerKey key, List<HandlerBinding> handlers) {
        if (!handlersByOwner.containsKey(key)) {
            CopyOnWriteArrayList<HandlerBinding> handlerBindings = new CopyOnWriteArrayList<HandlerBinding>();

            handlersByOwner.put(key, handlerBindings);

            for (HandlerBinding binding : handlers) {
                // This is an identity check, so a binding whose owner is a different object, even
                // an equal one, is skipped and logged.
                if (key == binding.getOwner()) {
                    addHandler(handlerBindings, binding);

                } else {
                    Logger.verbose(getClass(), "23bad38b752cf67eefa49e85e5f130a2fbbc6481030669db8f1a0a21c836e57b");
                }
            }
        }
    }

    /**
     * Uses the producer itself as the key into the event-type map, then returns the first binding
     * in that list whose owner is the same object as key, or null if there is none.
     */
    public synchronized HandlerBinding findHandler(OwnerKey key, Producer producer) {
        List<HandlerBinding> handlers = handlersByEventType.get(producer);

        if (handlers != null) {
            for (HandlerBinding binding : handlers) {
                if (binding.getOwner() == key) {
                    return binding;
                }
            }
        }

        return null;
    }

    public int getProcessorCount() {
        return getProcessorOwners().size();
    }

    /**
     * Collects the owners that are also ProcessorEventType instances; the ConcurrentHashMap key
     * set is iterated without the lock, so registrations made at the same time may or may not
     * appear.
     */
    public List getProcessorOwners() {
        List processors = new ArrayList();

        for (OwnerKey owner : handlersByOwner.keySet()) {
            if (owner instanceof ProcessorEventType) {
                processors.add(owner);
            }
        }

        return processors;
    }

    /**
     * Returns the registry's own list rather than a copy, or null for a type that never had a
     * binding; after unregister the list can be empty but stays in the map.
     */
    public synchronized List<HandlerBinding> getHandlersForEventType(EventType eventType) {
        return handlersByEventType.get(eventType);
    }

    /**
     * Adds up the sizes of the per-owner lists, so each binding counts once for every owner list
     * it appears in.
     */
    public int countHandlers() {
        int count = 0;

        for (Map.Entry<OwnerKey, CopyOnWriteArrayList<HandlerBinding>> entry : handlersByOwner.entrySet()) {
            count = count + entry.getValue().size();
        }

        return count;
    }

    public List<OwnerKey> getOwners() {
        return new ArrayList(handlersByOwner.keySet());
    }

    public int getOwnerCount() {
        return handlersByOwner.size();
    }

    public synchronized void unregister(OwnerKey key) {
        CopyOnWriteArrayList<HandlerBinding> handlers = (CopyOnWriteArrayList) handlersByOwner.remove(key);

        if (handlers != null) {
            for (HandlerBinding handler : handlers) {
                // addHandler put each binding of the owner list into its event-type list as well,
                // so this get finds a list; the emptied list itself stays in the index.
                handlersByEventType.get(handler.getEventType()).remove(handler);
            }
        }
    }
}
