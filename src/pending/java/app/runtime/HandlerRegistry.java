/*
 * Keeps a map from each Worker to its Task and a separate list of queued Tasks. Every method is
 * synchronized on the registry, so both collections change under one lock. The list methods return
 * new ArrayList copies, so callers can iterate them after the lock is released. clear empties both
 * collections at once.
 */
package app.runtime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {
    public Map handlers;
    public LinkedList queue;

    public HandlerRegistry() {
        this.queue = new LinkedList();
        this.handlers = new HashMap();
    }

    public synchronized void register(Worker worker, Task task) {
        // put replaces any task already registered for this worker, while the same task may still
        // be registered under several workers.
        this.handlers.put(worker, task);
    }

    public synchronized void enqueue(Task task) {
        // No duplicate check: the same task can be queued more than once.
        this.queue.add(task);
    }

    public synchronized void clear() {
        this.queue.clear();
        this.handlers.clear();
    }

    public synchronized List listHandlers() {
        Collection collection;
        collection = this.handlers.values();
        return new ArrayList(collection);
    }

    public synchronized List listQueue() {
        Collection collection;
        collection = this.queue;
        return new ArrayList(collection);
    }

    public synchronized List listKeys() {
        Collection collection;
        collection = this.handlers.keySet();
        return new ArrayList(collection);
    }

    public synchronized boolean containsHandler(Task task) {
        // containsValue scans every entry, so this check grows with the number of registered
        // workers.
        return this.handlers.containsValue(task);
    }

    public synchronized void unregister(Worker worker) {
        this.handlers.remove(worker);
    }

    public synchronized boolean removeQueued(Task task) {
        // Removes only the first equal occurrence and returns whether one was found.
        return this.queue.remove(task);
    }
}
