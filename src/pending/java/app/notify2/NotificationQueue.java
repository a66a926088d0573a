/*
 * Keeps queued notifications and active notifications per integer type. Each type has its own
 * PriorityQueue of QueuedNotification, ordered by notification id. The active map holds at most
 * one ActiveNotification per type. The class never moves an entry from a queue to the active map
 * by itself: a caller typically calls peekNext, then putActive, then removeQueued, and later
 * removeActive. Both maps are plain HashMap and PriorityQueue instances with no synchronization.
 */
package app.notify2;

import com.quanorix.framework.components.ApplicationComponents;

import androidx.core.app.NotificationCompat;

import app.guard.NotificationId;


import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class NotificationQueue {

    /**
     * Queues are created on demand by getQueue. Lookups such as peekNext or findQueued therefore
     * also add an empty queue for an unknown type, and that type then appears in getQueueKeys.
     */
    public Map<Integer, PriorityQueue<QueuedNotification>> queues = new HashMap<>();
    /**
     * Keyed by type, so putActive for a type that already has an active entry replaces the earlier
     * entry.
     */
    public Map<Integer, ActiveNotification> activeNotifications = new HashMap<>();

    public void enqueue(int type, QueuedNotification notification) {
        PriorityQueue<QueuedNotification> queue = getQueue(type);
        queue.add(notification);
    }

    public ActiveNotification getActive(int type) {
        return activeNotifications.get(type);
    }

    /**
     * Leaves the head in the queue and builds a new wrapper on each call; the wrappers compare
     * equal through ActiveNotification.equals.
     */
    public ActiveNotification peekNext(int type) {
        QueuedNotification notification = getQueue(type).peek();
        if (notification != null) {
            return new ActiveNotification(type, notification);
        } else {
            return null;
        }
    }

    /**
     * Returns a snapshot, so later puts or removes do not change the returned list.
     */
    public List<ActiveNotification> getAllActive() {
        return new ArrayList<>(activeNotifications.values());
    }

    /**
     * Matches by reference (==) against the spec, not by equals. If several entries match, the one
     * returned depends on HashMap iteration order.
     */
    public ActiveNotification findByNotification(NotificationSpec notification) {
        for (ActiveNotification active : activeNotifications.values()) {
            if (active.getQueued().getNotification() == notification) {
                return active;
            }
        }
        return null;
    }

    /**
     * Calls equals on each active entry's key, so a null key on an active entry throws
     * NullPointerException.
     */
    public ActiveNotification findByKey(NotificationId key) {
        for (ActiveNotification active : activeNotifications.values()) {
            if (active.getQueued().getKey().equals(key)) {
                return active;
            }
        }
        return null;
    }

    /**
     * Linear scan in the queue's iterator order, which is not priority order; returns the first
     * entry whose key equals the given key, or null.
     */
    public QueuedNotification findQueued(int type, NotificationId key) {
        PriorityQueue<QueuedNotification> queue = getQueue(type);
        for (QueuedNotification notification : queue) {
            if (QueuedNotification.keyOf(notification).equals(key)) {
                return notification;
            }
        }
        return null;
    }

    public boolean isActive(int type) {
        return activeNotifications.containsKey(type);
    }

    /**
     * PriorityQueue.remove uses equals, and QueuedNotification does not override it, so only the
     * same instance is removed.
     */
    public void removeQueued(int type, QueuedNotification notification) {
        PriorityQueue<QueuedNotification> queue = getQueue(type);
        queue.remove(notification);
    }

    public void removeActive(int type) {
        activeNotifications.remove(type);
    }

    public void putActive(int type, ActiveNotification activeNotification) {
        activeNotifications.put(type, activeNotification);
    }

    public List<Integer> getQueueKeys() {
        return new ArrayList<>(queues.keySet());
    }

    /**
     * New queues start with capacity 4 and are sorted by PRIORITY_ORDER.
     */
    public PriorityQueue<QueuedNotification> getQueue(int type) {
        PriorityQueue<QueuedNotification> queue = queues.get(type);
        if (queue == null) {
            queue = new PriorityQueue<>(4, QueuedNotification.PRIORITY_ORDER);
            queues.put(type, queue);
        }
        return queue;
    }

    /**
     * Pairs a type with the QueuedNotification shown for it. Equality and hashing use only the
     * type and the queued key, not the spec or the builder.
     */
    public static class ActiveNotification {

        public int type;
        public QueuedNotification queued;

        public ActiveNotification(int type, QueuedNotification queued) {
            this.type = type;
            this.queued = queued;
        }

        public QueuedNotification getQueued() {
            return queued;
        }

        public int getType() {
            return type;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ActiveNotification == false) {
                return false;
            }
            ActiveNotification other = (ActiveNotification) obj;
            // A null queued field on either side throws NullPointerException here.
            return type == other.type && queued.getKey().equals(other.queued.getKey());
        }

        @Override
        public int hashCode() {
            return type + queued.getKey().hashCode();
        }
    }

    /**
     * Bundles a spec, the NotificationCompat builder prepared for it, and the NotificationId used
     * to look it up.
     */
    public static class QueuedNotification {

        public NotificationSpec notification;
        public NotificationCompat.Builder builder;

        public NotificationId key;

        public QueuedNotification(NotificationSpec notification, NotificationCompat.Builder builder, NotificationId key) {
            this.notification = notification;
            this.builder = builder;
            this.key = key;
        }

        /**
         * Derives the key from the type alone, so two queued items built this way with the same
         * type have equal keys.
         */
        public QueuedNotification(NotificationSpec notification, NotificationCompat.Builder builder, int type) {
            this(notification, builder, new NotificationId(type));
        }

        // Orders queued notifications by their notification id
        public static final Comparator PRIORITY_ORDER = new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                // The comparator is raw, so an argument that is not a QueuedNotification causes a
                // ClassCastException.
                return compareNotifications((QueuedNotification) first, (QueuedNotification) second);
            }

            public int compareNotifications(QueuedNotification first, QueuedNotification second) {
                // Ascending by id: ids 3 and 7 give 3 - 7 = -4, so the notification with id 3 is
                // nearer the head.
                return notificationOf(first).getNotificationId() - notificationOf(second).getNotificationId();
            }
        };

        public static NotificationSpec notificationOf(QueuedNotification obj) {
            return obj.notification;
        }

        public static NotificationId keyOf(QueuedNotification obj) {
            return obj.key;
        }

        /**
         * Builds a new builder on the spec's channel id with the application context; after
         * dismiss, getBuilder returns null until this is called.
         */
        public void createBuilder() {
            builder = new NotificationCompat.Builder(ApplicationComponents.getApplicationContext(), notification.getChannelId());
        }

        public NotificationCompat.Builder getBuilder() {
            return builder;
        }

        public NotificationSpec getNotification() {
            return notification;
        }

        public NotificationId getKey() {
            return key;
        }

        /**
         * Clears the spec's cached NotificationData so its next getNotification rebuilds it, and
         * drops the builder.
         */
        public void dismiss() {
            notification.clearCache();
            builder = null;
        }
    }
}
