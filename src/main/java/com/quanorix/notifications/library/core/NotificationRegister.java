package com.quanorix.notifications.library.core;

import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.IServiceModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose of this class is to store alive notifications and register/unregister notifications in control panel.
 * Call getInstance() static method to get notification register singleton.
 */
public class NotificationRegister implements IServiceModule {

    /**
     * Holds at most one handle per notification ID, because add reuses an existing one.
     */
    public List<NotificationHandle> m_notifications;

    public List<INotificationRegisterChangesListener> m_listeners;

    /**
     * Interface for an object that listens to addition or removal of NotificationHandle objects
     */
    public interface INotificationRegisterChangesListener {
        /**
         * Gets called when notification handle is added to the register
         *
         * @param notificationHandle added handle
         */
        void onAdd(NotificationHandle notificationHandle);

        /**
         * Gets called when notification handle is removed from the register
         *
         * @param notificationHandle removed handle
         */
        void onRemove(NotificationHandle notificationHandle);
    }

    /**
     * Constructor makes empty handle and listener lists.
     */
    public NotificationRegister() {
        m_notifications = new ArrayList<>();
        m_listeners = new ArrayList<>();
    }

    /**
     * Gets and return instance of singleton NotificationRegister class object.
     *
     * @return singleton NotificationRegister class object instance.
     */
    public static NotificationRegister getInstance() {
        return ServiceModulesManager.get(NotificationRegister.class);
    }

    /**
     * Adds notification to active notification list and update system panel to represent notification.
     *
     * @param data notification data gathered from notifier
     * @return notification handle that notifier can use for remote notification update
     */
    public NotificationHandle add(NotificationData data) {
        // An existing handle is returned unchanged. The new data is not applied and listeners are
        // not notified, so callers must call updateData to push changes.
        NotificationHandle handle = getHandleById(data.getId());

        // If handle with given id exist, use that handle
        if (handle == null) {
            handle = new NotificationHandle(data);
            m_notifications.add(handle);
            notifyAddNotification(handle);
        }

        return handle;
    }

    /**
     * Persistence cleanup runs even when the handle is not in the list. The result tells whether
     * it was in the list.
     */
    public final boolean destroyHandle(NotificationHandle handle) {
        handle.destroy();

        // NotificationHandle defines no equals, so this matches by identity, not by ID.
        return m_notifications.remove(handle);
    }

    public final NotificationHandle getHandleById(int id) {
        for (NotificationHandle notification : m_notifications) {
            if (notification.getNotificationData().getId() == id)
                return notification;
        }
        return null;
    }

    /**
     * Notify listeners about notification handle added.
     *
     * @param handle added notification handle
     */
    public final void notifyAddNotification(NotificationHandle handle) {
        for (INotificationRegisterChangesListener listener : m_listeners) {
            listener.onAdd(handle);
        }
    }

    /**
     * Notify listeners about notification handle removed.
     *
     * @param handle removed notification handle
     */
    public final void notifyRemoveNotification(NotificationHandle handle) {
        for (INotificationRegisterChangesListener listener : m_listeners) {
            listener.onRemove(handle);
        }
    }

    /**
     * After this, every method that touches the lists throws NullPointerException. The register
     * must not be used once destroyed.
     */
    @Override
    public void onComponentDestroy() {
        m_listeners = null;
        m_notifications = null;
    }

    /**
     * Remove notification from register.
     *
     * @param handle notification handle that referencing the notification
     */
    public void remove(NotificationHandle handle) {
        // Listeners hear of a removal only when the handle was actually in the register.
        if (destroyHandle(handle)) {
            notifyRemoveNotification(handle);
        }
    }
}
