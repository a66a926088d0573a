/*
 * Shows and hides one notification per device audit feature, in response to framework events and
 * commands. onInit registers the module for re-evaluation and for the audit and parent
 * active-changed events, then calls reevaluateStatus. That method refreshes notifications only
 * when both cached active flags are true and hides all of them otherwise.
 * refreshQuavaVikNotifications asks the audit core whether it is active, then shows or removes a
 * notification for each feature whose audit status changed. Each QuavaVikFeatureNotification entry
 * in m_notificationsMap holds a feature's id, priority and visibility flag; the flag makes
 * trackIssue fire only when a hidden notification becomes shown.
 */
package com.quanorix.securityauditgui.core.guimodules;

import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.securityauditcore.common.CmdCode;
import com.quanorix.securityauditcore.common.EventCode;
import com.quanorix.securityauditcore.common.GuiEventCode;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureBase;
import com.quanorix.securityauditgui.gui.controllers.QuavaVikNotificationController;

import java.util.Collection;
import java.util.HashMap;

/**
 * The inherited show and remove calls address notifications by integer id; the overloads below
 * wrap them so that each feature's visibility flag stays in step.
 */
public class QuavaVikGuiModule extends SingleNotificationGuiModule {

    /**
     * {@link CacheableEventCodeItem} event of the parent module; notifications are shown only while it reports the parent module as active.
     */
    public final CacheableEventCodeItem<Boolean> m_parentModuleActiveChangedEvent;

    /**
     * Class of the notification controllers.
     */
    public Class<? extends PageController> m_parentPage;
    /**
     * Passed, together with m_parentPage, to every QuavaVikNotificationController built in
     * refreshQuavaVikNotifications.
     */
    public Class<? extends PageController> m_pageController;

    /**
     * Map between {@link QuavaVikFeature }s and their {@link QuavaVikFeatureNotification} objects.
     */
    public final HashMap<QuavaVikFeature, QuavaVikFeatureNotification> m_notificationsMap;

    /**
     * Stays null until getFeatures first fills it.
     */
    public Collection<QuavaVikFeature> m_features;
    /**
     * This is information about notification and it should have static content.
     */
    public class QuavaVikFeatureNotification {

        /**
         * The id passed to the inherited showNotification and removeNotification, so each feature
         * owns exactly one notification slot.
         */
        public int m_notificationId;
        /**
         * Handed to each new notification controller as its priority.
         */
        public int m_priority;
        /**
         * Kept locally, and starts false, so showNotification can tell a first appearance from a
         * repeat.
         */
        public boolean m_isVisible;

        public QuavaVikFeatureNotification(String key, int notificationId, int priority) {
            m_notificationId = notificationId;
            m_priority = priority;
            m_isVisible = false;
        }

        public int getNotificationId() {
            return m_notificationId;
        }

        public boolean isVisible() {
            return m_isVisible;
        }

        public void setVisible(boolean visible) {
            m_isVisible = visible;
        }
    }

    public QuavaVikGuiModule(CacheableEventCodeItem<Boolean> parentModuleActiveChangedEvent, Class<? extends PageController> parentPage, Class<? extends PageController> pageController) {
        m_parentPage = parentPage;
        m_pageController = pageController;
        m_parentModuleActiveChangedEvent = parentModuleActiveChangedEvent;
        m_notificationsMap = new HashMap<>();

        // Every feature that getFeatures() can return needs an entry here. A missing one makes
        // get() return null, and removeNotification or the issue branch of
        // refreshQuavaVikNotifications then throws a NullPointerException.
        m_notificationsMap.put(QuavaVikFeature.WIFI_CONNECTION, new QuavaVikFeatureNotification("WIFI_CONNECTION", NotificationTypeId.WIFI_CONNECTION_NOTIFICATION, NotificationPriority.WIFI_CONNECTION_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.GPS, new QuavaVikFeatureNotification("GPS", NotificationTypeId.GPS_NOTIFICATION, NotificationPriority.GPS_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.LOCATION_SERVICES, new QuavaVikFeatureNotification("LOCATION_SERVICES", NotificationTypeId.LOCATION_SERVICES_NOTIFICATION, NotificationPriority.LOCATION_SERVICES_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.MEMORY, new QuavaVikFeatureNotification("MEMORY", NotificationTypeId.MEMORY_NOTIFICATION, NotificationPriority.MEMORY_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.DATA_ROAMING, new QuavaVikFeatureNotification("DATA_ROAMING", NotificationTypeId.DATA_ROAMING_NOTIFICATION, NotificationPriority.DATA_ROAMING_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.UNKNOWN_SOURCES, new QuavaVikFeatureNotification("UNKNOWN_SOURCES", NotificationTypeId.UNKNOWN_SOURCES_NOTIFICATION, NotificationPriority.UNKNOWN_SOURCES_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.DEBUG_MODE, new QuavaVikFeatureNotification("DEBUG_MODE", NotificationTypeId.DEBUG_MODE_NOTIFICATION, NotificationPriority.DEBUG_MODE_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.NFC, new QuavaVikFeatureNotification("NFC", NotificationTypeId.NFC_NOTIFICATION, NotificationPriority.NFC_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.ENCRYPTION, new QuavaVikFeatureNotification("ENCRYPTION", NotificationTypeId.ENCRYPTION_NOTIFICATION, NotificationPriority.ENCRYPTION_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.CELLULAR_ROAMING, new QuavaVikFeatureNotification("CELLULAR_ROAMING", NotificationTypeId.CELLULAR_ROAMING_NOTIFICATION, NotificationPriority.CELLULAR_ROAMING_NOTIFICATION));
        m_notificationsMap.put(QuavaVikFeature.DEVICE_IS_ROOTED, new QuavaVikFeatureNotification("DEVICE_IS_ROOTED", NotificationTypeId.DEVICE_IS_ROOTED, NotificationPriority.DEVICE_IS_ROOTED_NOTIFICATION));
    }

    /**
     * The first call sends DEVICE_AUDIT_GET_FEATURES and caches the result with an unchecked cast;
     * later calls return the cached collection. If the command returns null, the cache stays empty
     * and every call sends the command again.
     */
    public Collection<QuavaVikFeature> getFeatures() {
        if (m_features == null) {
            m_features = (Collection<QuavaVikFeature>) CommandHelper.send(CmdCode.DEVICE_AUDIT_GET_FEATURES).getResult();
        }
        return m_features;
    }

    @Handler(declaredIn = GuiEventCode.class, key = "HIDE_DEVICE_AUDIT_NOTIFICATIONS")
    public void hideQuavaVikNotifications() {
        for (QuavaVikFeature feature : getFeatures()) {
            removeNotification(m_notificationsMap.get(feature));
        }
    }

    @Override
    public void onInit() {
        // Registers the common REEVALUATE_STATUS code together with the audit and parent
        // active-changed events; the reevaluateStatus call below then applies the current state
        // without waiting for one of them to fire.
        CommandHelper.registerRuntimeHandler(this, com.quanorix.commontools.common.GuiEventCode.REEVALUATE_STATUS, EventCode.DEVICE_AUDIT_ACTIVE_CHANGED, m_parentModuleActiveChangedEvent);
        // if parent module is active, show current issues
        reevaluateStatus();
    }

    @Handler(declaredIn = GuiEventCode.class, key = "REEVALUATE_STATUS")
    public void reevaluateStatus() {
        // Both last-known values must be true. For example, audit active but parent inactive hides
        // all notifications.
        if (CommandHelper.getLastEventData(EventCode.DEVICE_AUDIT_ACTIVE_CHANGED) && CommandHelper.getLastEventData(m_parentModuleActiveChangedEvent)) {
            refreshQuavaVikNotifications();
        } else {
            hideQuavaVikNotifications();
        }
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.GuiEventCode.class, key = "REFRESH_DEVICE_AUDIT_NOTIFICATIONS")
    public void refreshQuavaVikNotifications() {
        // Asks the core directly rather than reading cached event data, because this handler can
        // also run from a REFRESH_DEVICE_AUDIT_NOTIFICATIONS event alone.
        if (CommandHelper.send(CmdCode.DEVICE_AUDIT_IS_ACTIVE).getResult()) {
            for (QuavaVikFeature feature : getFeatures()) {
                QuavaVikFeatureBase data = feature.getHandler();
                // Features whose status did not change are skipped, so their notifications keep
                // whatever state they already had.
                if (data.isAuditStatusChanged()) {
                    QuavaVikFeatureNotification notification = m_notificationsMap.get(feature);
                    if (data.isIssue()) {
                        // A new controller is built for each show, using the priority stored in
                        // the feature's map entry.
                        QuavaVikNotificationController notificationController = new QuavaVikNotificationController(m_parentPage, m_pageController, notification.m_priority);
                        notificationController.setQuavaVikFeature(feature);
                        showNotification(notificationController, notification);
                    } else {
                        removeNotification(notification);
                    }
                }
            }
        } else {
            hideQuavaVikNotifications();
        }
    }

    public void removeNotification(QuavaVikFeatureNotification data) {
        // Clears the flag before removing by id, so a later show counts as a new appearance.
        data.setVisible(false);
        super.removeNotification(data.getNotificationId());
    }

    public void showNotification(QuavaVikNotificationController notificationController, QuavaVikFeatureNotification notification) {
        // Tracking runs only on the hidden-to-visible transition. A WIFI_CONNECTION issue reported
        // twice in a row tracks once; after a hide, the next report tracks again.
        if (!notification.isVisible()) {
            trackIssue(notificationController.getFeature(),notification);
        }
        notification.setVisible(true);
        super.showNotification(notificationController, notification.getNotificationId());
    }

    /**
     * It increases statistics counter, when some of trackable features changes their status to issue.
     * @param feature Feature.
     * @param notification Notification related to the feature.
     */
    public void trackIssue(QuavaVikFeature feature, QuavaVikFeatureNotification notification) {
        // Only two features feed statistics, each with its own item id; every other feature
        // returns without tracking.
        if (feature == QuavaVikFeature.WIFI_CONNECTION) {
            getProvider(StatisticsProvider.class).trackStatisticsItem(501);
        } else if (feature == QuavaVikFeature.CELLULAR_ROAMING) {
            getProvider(StatisticsProvider.class).trackStatisticsItem(500);
        }
        // add tracking for other features on demand
    }
}
