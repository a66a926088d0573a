/*
 * Turns the queued notifications into at most one summary notification and reports every change in
 * the set of issue notifications as an event. The constructor stores the two summary controllers,
 * then registers this helper with the NotificationManager singleton as its aggregate factory and
 * as its notification listener. When the manager asks for an aggregate, any non-INFORMATION
 * entries are counted, and two or more yield a summary built on one of the two stored controllers.
 * After each add or remove, the listener fires NOTIFICATION_ISSUES_CHANGED with a fresh list of
 * issue controllers.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.notifications.NotificationCache;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

public class NotificationHelper {

    /**
     * Controller of the aggregated notification shown for several issues including a security risk
     */
    public NotificationController m_multipleRisksNotificationController;

    /**
     * Controller of the aggregated notification shown for several issues without a security risk
     */
    public NotificationController m_multipleAttentionsNotificationController;

    /**
     * Both fields are assigned before the init calls, so the registered callbacks never see unset
     * controllers. Each new helper registers itself again with the singleton manager.
     */
    public NotificationHelper(NotificationController multipleRisksNotificationController, NotificationController multipleAttentionsNotificationController) {
        m_multipleRisksNotificationController = multipleRisksNotificationController;
        m_multipleAttentionsNotificationController = multipleAttentionsNotificationController;
        initAggregateFactory();
        initNotificationListener();
    }

    /**
     * Creates the aggregated notification when more than one issue notification is queued.
     *
     * @param priority      unused
     * @param notifications Notifications list
     * @return Aggregated notification, or null if there is at most one issue
     */
    public final NotificationCache.NotificationInfo getAggregateNotification(int priority, PriorityQueue<NotificationCache.NotificationInfo> notifications) {
        // Counting issue notifications
        int risksTotal = 0;

        // Decides which of the two summary controllers is used: one SECURITY_RISK entry among the
        // counted issues is enough.
        boolean containsSecurityRisk = false;

        // Example: one SECURITY_RISK, one other non-INFORMATION entry and one INFORMATION entry
        // give risksTotal 2 and containsSecurityRisk true. An empty queue gives 0.
        for (NotificationCache.NotificationInfo notification : notifications) {
            NotificationController notificationController = notification.getController();
            NotificationController.NotificationType notificationType = notificationController.getNotificationType();

            if (notificationType != NotificationController.NotificationType.INFORMATION) {
                risksTotal++;
                if (notificationType == NotificationController.NotificationType.SECURITY_RISK) {
                    containsSecurityRisk = true;
                }
            }
        }

        // Creating the aggregated notification
        NotificationCache.NotificationInfo aggregateNotification = null;

        // With zero or one issue the result stays null, so no summary is produced.
        if (risksTotal > 1) {

            NotificationController issueController = containsSecurityRisk
                    ? m_multipleRisksNotificationController
                    : m_multipleAttentionsNotificationController;

            // The count is written into the shared controller instance, so every call overwrites
            // the badge left by the previous aggregation.
            issueController.setBadgeIssueCount(risksTotal);

            aggregateNotification = new NotificationCache.NotificationInfo(issueController, null, 255);
        }

        return aggregateNotification;
    }

    /**
     * Builds a new list on each call from the manager's notifications for argument 1. It keeps
     * only non-INFORMATION controllers that are enabled for the notification center, and returns
     * an empty list when none match.
     */
    public final List<NotificationController> getIssueNotificationsControllers() {
        List<NotificationController> issueControllers = new LinkedList<>();

        for (NotificationCache.NotificationInfo notificationInfo : NotificationManager.getInstance().getNotifications(1)) {
            if (notificationInfo.getController().getNotificationType() != NotificationController.NotificationType.INFORMATION
                    && notificationInfo.getController().isEnabledShowInNotificationCenter()) {
                issueControllers.add(notificationInfo.getController());
            }
        }
        return issueControllers;
    }

    /**
     * Aggregation of the add/remove notification
     */
    public void initAggregateFactory() {
        // Setting aggregate notification handler
        NotificationManager.IAggregateNotificationFactory factory = new NotificationManager.IAggregateNotificationFactory() {

            @Override
            public NotificationCache.NotificationInfo getAggregateNotification(int priority,
                                                                               PriorityQueue<NotificationCache.NotificationInfo> notifications) {
                // Delegates to the outer helper, so the factory reads the controllers stored in
                // this helper's fields.
                return NotificationHelper.this.getAggregateNotification(priority, notifications);
            }
        };

        NotificationManager.getInstance().setAggregateNotificationFactory(factory);
    }

    public void initNotificationListener() {

        NotificationManager.getInstance().setNotificationListener(new NotificationManager.INotificationListener() {

            @Override
            public void afterAddingNotification() {
                // The payload is computed after the add, so listeners receive the issue list as it
                // now stands.
                CommandHelper.fireEvent(GuiEventCode.NOTIFICATION_ISSUES_CHANGED, getIssueNotificationsControllers());
            }

            @Override
            public void afterRemoveNotification() {
                CommandHelper.fireEvent(GuiEventCode.NOTIFICATION_ISSUES_CHANGED, getIssueNotificationsControllers());
            }

            @Override
            public void afterRefreshNotification() {
                // Refreshes fire an event from the commoncore GuiEventCode class, not the
                // commontools one used above, and carry no payload.
                CommandHelper.fireEvent(com.quanorix.commoncore.common.GuiEventCode.REFRESH_DEVICE_AUDIT_NOTIFICATIONS);
            }

        });
    }
}
