/*
 * At construction this hooks into the NotificationController singleton. It installs a queue lookup
 * that merges several alerting notifications into one summary entry, and a listener that
 * republishes the alertable notifications. The summary reuses one of the two specs passed in: the
 * risk spec when any queued item is a SECURITY_RISK, with its priority set to the alerting count.
 * Queued and removed notifications fire notificationIssuesChanged with a fresh list, while
 * clearing fires a refresh event without data.
 */
package app.base3;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

import com.quanorix.framework.commands.CommandHelper;
import app.config6.AppEventKeys;
import app.events3.BlockEventKeys;
import app.notify2.NotificationController;
import app.notify2.NotificationQueue.QueuedNotification;
import app.notify2.NotificationSpec;
import app.notify2.NotificationSpec.NotificationCategory;

/**
 * Collapses several queued alerting notifications into one summary notification and
 * publishes the active alertable notifications whenever the queue changes.
 */
public class ThreatTracker {
    public NotificationSpec riskNotification;
    public NotificationSpec infoNotification;

    public ThreatTracker(NotificationSpec riskNotification, NotificationSpec infoNotification) {
        this.riskNotification = riskNotification;
        this.infoNotification = infoNotification;
        registerQueueProvider();
        registerEventListeners();
    }

    // Returns a summary entry when more than one non-informational notification is queued.
    private QueuedNotification summarize(int alertCount, PriorityQueue<QueuedNotification> queue) {
        boolean hasRisk = false;
        int alertingCount = 0;
        for (QueuedNotification item : queue) {
            NotificationCategory category = item.getNotification().getCategory();
            // INFORMATION items never count toward the summary.
            if (category != NotificationCategory.INFORMATION) {
                alertingCount++;
                if (category == NotificationCategory.SECURITY_RISK) {
                    hasRisk = true;
                }
            }
        }
        // Example: a SECURITY_RISK, another alerting item and an INFORMATION item give a count of
        // 2, so the risk spec is returned with priority 2; a single alerting item gives null.
        if (alertingCount > 1) {
            NotificationSpec resultNotification = hasRisk ? riskNotification : infoNotification;
            // Mutates the shared spec, so each summary overwrites the priority set by the previous
            // one.
            resultNotification.setPriority(alertingCount);
            return new QueuedNotification(resultNotification, null, 0xff);
        }
        return null;
    }

    private List listActiveItems() {
        List result = new LinkedList();
        // PriorityQueue iteration does not follow priority order, so the order of the returned
        // list is unspecified.
        PriorityQueue activeQueue = NotificationController.getInstance().getQueue(1);
        Iterator iterator = activeQueue.iterator();
        while (iterator.hasNext()) {
            QueuedNotification notification = (QueuedNotification) iterator.next();
            // Only alertable notifications are published, as their specs rather than as the queue
            // entries.
            if (notification.getNotification().isAlertable()) {
                result.add(notification.getNotification());
            }
        }
        return result;
    }

    public void registerQueueProvider() {
        NotificationController.getInstance().setLookup(new NotificationController.QueueLookup() {
            @Override
            public QueuedNotification find(int priority, PriorityQueue queue) {
                return summarize(priority, queue);
            }
        });
    }

    public void registerEventListeners() {
        NotificationController.getInstance().setListener(new NotificationController.NotificationListener() {
            @Override
            public void onRemoved() {
                CommandHelper.fireEvent(AppEventKeys.notificationIssuesChanged, listActiveItems());
            }

            @Override
            public void onCleared() {
                CommandHelper.fireEvent(BlockEventKeys.refreshQuavaVikNotifications);
            }

            @Override
            public void onQueued() {
                CommandHelper.fireEvent(AppEventKeys.notificationIssuesChanged, listActiveItems());
            }
        });
    }
}
