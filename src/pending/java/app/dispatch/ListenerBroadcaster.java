/*
 * Fans each Group.Listener callback out to a set of registered listeners, with every listener
 * running on its own Executor. register and unregister change listenerExecutors while holding that
 * map's monitor, then publish a fresh copy of it to the volatile listenerSnapshot. Every on*
 * method reads the snapshot without locking and posts one Runnable per listener to that listener's
 * executor, and the Runnable calls the matching static deliver* method. Delivery is therefore
 * asynchronous. A registration change made during a dispatch does not affect the copy already
 * being iterated.
 */
package app.dispatch;

import gw0.StatusLevel;

import i0.CameraMetadata;
import i0.Group;
import i0.Handle;
import i0.Payload;
import i0.Target;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.collections.MapsKt;

import kotlin.Unit;

public final class ListenerBroadcaster implements Group.Listener {
    /**
     * Master table of listener to executor, which also serves as the lock for all writes. Its
     * LinkedHashMap insertion order is carried into each snapshot, so tasks are posted in
     * registration order.
     */
    public final Map<Group.Listener, Executor> listenerExecutors = new LinkedHashMap<>();
    // Copy-on-write view read by the dispatch methods without locking
    public volatile Map<Group.Listener, Executor> listenerSnapshot = MapsKt.emptyMap();

    /**
     * Checks the lock-free snapshot first, then checks again under the lock, so two racing
     * registrations of one listener add it once. The first executor wins: registering L with A and
     * then with B keeps A, and the second call reaches StatusLevel.report.
     */
    public final void register(Group.Listener listener, Executor executor) {
        if (!this.listenerSnapshot.containsKey(listener)) {
            synchronized (this.listenerExecutors) {
                if (!this.listenerExecutors.containsKey(listener)) {
                    this.listenerExecutors.put(listener, executor);
                }
                // The copy is rebuilt inside the lock so that concurrent writers cannot publish an
                // older copy after a newer one. Readers only ever see a complete map, never one
                // that is being changed.
                this.listenerSnapshot = MapsKt.toMap(this.listenerExecutors);
                Unit unit = Unit.INSTANCE;
            }
            return;
        }
        // A repeat registration found in the snapshot is reported here and leaves the stored
        // executor unchanged. A repeat caught only by the locked check is dropped without a
        // report.
        StatusLevel.report(listener, " was already registered!");
    }

    /**
     * Removing an absent or null listener leaves the table as it was, but the snapshot is still
     * republished. Tasks already handed to the listener's executor are not withdrawn and may still
     * run after this returns.
     */
    public final void unregister(Group.Listener listener) {
        synchronized (this.listenerExecutors) {
            this.listenerExecutors.remove(listener);
            this.listenerSnapshot = MapsKt.toMap(this.listenerExecutors);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // i0.Group.Listener
    public void onCompletion(Target target) {
        // The volatile field is read once, so the whole loop uses one consistent snapshot even
        // while register or unregister replaces it. An empty snapshot posts nothing.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            // Copied into a final local so the anonymous Runnable can capture it; the loop entry
            // itself is not kept.
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverCompletion(consumer, target);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onGroup(Group group) {
        // Same posting pattern as onCompletion, forwarding the Group unchanged.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverGroup(consumer, group);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onHandle(Target target, long timestamp, Handle handle) {
        // The timestamp and handle are captured as given and passed through untouched when the
        // executor runs the task.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverHandle(consumer, target, timestamp, handle);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onMetadata(Target target, long timestamp, CameraMetadata metadata) {
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverMetadata(consumer, target, timestamp, metadata);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onPayloadUpdate(Target target, long timestamp, Payload payload) {
        // Each listener receives the same Payload reference; nothing here copies it, so all
        // executors see one shared object.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverPayloadUpdate(consumer, target, timestamp, payload);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onPrimary(Target target) {
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverPrimary(consumer, target);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onProgress(Target target, long timestamp, int progress, int total) {
        // progress and total are forwarded as is, with no range check or ratio computed here.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverProgress(consumer, target, timestamp, progress, total);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onRange(Target target, long start, long end) {
        // start and end are passed through unchanged, and their order is not checked here.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverRange(consumer, target, start, end);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onSecondary(Target target) {
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverSecondary(consumer, target);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onTimestamp(Target target, long timestamp) {
        // Calls deliverTimestamped, which maps to the listener's onTimestamp.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverTimestamped(consumer, target, timestamp);
                }
            });
        }
    }

    @Override // i0.Group.Listener
    public void onWithData(Target target, long timestamp, Payload payload) {
        // Shares the argument shape of onPayloadUpdate but is routed to the listener's onWithData
        // through deliverWithData.
        for (Map.Entry entry : this.listenerSnapshot.entrySet()) {
            final Group.Listener consumer = (Group.Listener) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                @Override
                public final void run() {
                    ListenerBroadcaster.deliverWithData(consumer, target, timestamp, payload);
                }
            });
        }
    }

    /**
     * Static forwarders that each deliver* Runnable calls on the listener's executor thread. They
     * add no logic, so an exception from the listener goes to that executor's handling, not to the
     * caller of on*.
     */
    public static final void deliverCompletion(Group.Listener listener, Target target) {
        listener.onCompletion(target);
    }

    public static final void deliverGroup(Group.Listener listener, Group group) {
        listener.onGroup(group);
    }

    /**
     * Runs on the executor chosen at registration; the thread that called onHandle may already
     * have moved on.
     */
    public static final void deliverHandle(Group.Listener listener, Target target, long timestamp, Handle handle) {
        listener.onHandle(target, timestamp, handle);
    }

    public static final void deliverMetadata(Group.Listener listener, Target target, long timestamp, CameraMetadata metadata) {
        listener.onMetadata(target, timestamp, metadata);
    }

    public static final void deliverPayloadUpdate(Group.Listener listener, Target target, long timestamp, Payload payload) {
        listener.onPayloadUpdate(target, timestamp, payload);
    }

    public static final void deliverPrimary(Group.Listener listener, Target target) {
        listener.onPrimary(target);
    }

    public static final void deliverProgress(Group.Listener listener, Target target, long timestamp, int progress, int total) {
        listener.onProgress(target, timestamp, progress, total);
    }

    public static final void deliverRange(Group.Listener listener, Target target, long start, long end) {
        listener.onRange(target, start, end);
    }

    public static final void deliverSecondary(Group.Listener listener, Target target) {
        listener.onSecondary(target);
    }

    /**
     * Forwards to onTimestamp; the name differs from the callback it invokes.
     */
    public static final void deliverTimestamped(Group.Listener listener, Target target, long timestamp) {
        listener.onTimestamp(target, timestamp);
    }

    /**
     * Last forwarder; it mirrors onWithData's arguments exactly.
     */
    public static final void deliverWithData(Group.Listener listener, Target target, long timestamp, Payload payload) {
        listener.onWithData(target, timestamp, payload);
    }
}
