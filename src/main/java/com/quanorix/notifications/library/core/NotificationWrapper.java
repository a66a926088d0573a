package com.quanorix.notifications.library.core;

import android.os.Bundle;

import com.quanorix.commontools.core.providers.NotificationDebugEventsProvider;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.notifications.library.enums.NotificationActionID;
import com.quanorix.notifications.library.enums.NotificationStatus;
import com.quanorix.notifications.library.helpers.NotificationRegisterHelper;
import com.quanorix.notifications.library.interfaces.INotificationActionHandler;

/**
 * Purpose of this class is to represent interface for implementations of specific notifications.
 * Abstraction of this interface is to give possibility to notifications to implement any kind of functions over notifications.
 * This class is to be more user friendly than directly using NotificationData and NotificationHandle.
 */
public abstract class NotificationWrapper implements INotificationActionHandler, IEnvironmentInjector  {

    public NotificationHandle m_notificationHandle;
    public NotificationData m_notificationData;

    public NotificationWrapper(String notificationType) {
        // The default ID is the type's hashCode. Two wrappers of one type, or of types with
        // colliding hashes, share one ID and so one handle in the register. Pass an explicit id to
        // keep them apart.
        this(notificationType, notificationType.hashCode());
    }

    public NotificationWrapper(String notificationType, int id) {
        m_notificationData = new NotificationData(notificationType, id);
        // Every notification starts as SECURITY_RISK until setNotificationStatus changes it.
        m_notificationData.setStatus(NotificationStatus.SECURITY_RISK);
    }

    /**
     * Default implementation of INotificationActionHandler does nothing; inherited classes override it
     * to react to user actions.
     *
     * @param actionId Action done by user with notification
     */
    @Override
    public void onActionPerformed(NotificationActionID actionId) {
    }

    /**
     * Send current notification data to get represented in panel.
     */
    public void createNotification() {
        logNotification("CREATE");
        // If a handle with this ID already exists it is returned, and this data is not applied to
        // it until updateNotification. On a null result isRegistered stays false, so later update
        // and destroy calls do nothing.
        m_notificationHandle = NotificationRegisterHelper.add(m_notificationData);
        if (m_notificationHandle != null) {
            m_notificationHandle.registerActionHandler(this);
        }
    }

    /**
     * Removes notification from panel and releases current NotificationHandle.
     */
    public void destroyNotification() {
        // Only a registered wrapper logs and removes, so calling this repeatedly is harmless.
        if (isRegistered()) {
            logNotification("DESTROY");
            m_notificationHandle.removeActionHandler();
            NotificationRegisterHelper.remove(m_notificationHandle);
            // Cleared so isRegistered turns false and createNotification can register again.
            m_notificationHandle = null;
        }
    }

    /**
     * Checks whether the notification wrapper holds a valid NotificationHandle object.
     *
     * @return true if NotificationWrapper is valid and has a valid NotificationHandle
     */
    public Boolean isRegistered() {
        return (m_notificationHandle!=null);
    }

    public final void logNotification(String operation) {
        NotificationDebugEventsProvider debugEventsProvider = getEnvironment().getProvider(NotificationDebugEventsProvider.class);
        debugEventsProvider.logDebugEvent(m_notificationData.getType(), operation);
    }

    /**
     * NotificationData mutator
     *
     * @param data
     */
    public void setData(Bundle data) {
        // Merges into the data without notifying anyone. Data-changed handlers see changes only
        // through updateNotification.
        m_notificationData.setData(data);
    }

    /**
     * Sets notification status. Avoids NotificationData to be exposed to users.
     *
     * @param status
     */
    public void setNotificationStatus(NotificationStatus status){
        m_notificationData.setStatus(status);
    }

    public final void updateNotification(Bundle data) {
        if (isRegistered()) {
            logNotification("UPDATE");

            // Merge first so the handle's handlers receive the combined data.
            m_notificationData.setData(data);
            m_notificationHandle.updateData(m_notificationData);
        }
    }

    /**
     * Updates current notification handle.
     */
    public void updateNotification() {
        if (isRegistered()) {
            logNotification("UPDATE");
            m_notificationHandle.updateData(m_notificationData);
        }
    }
}
