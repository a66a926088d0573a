package com.quanorix.notifications.library.core;

import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.notifications.library.enums.NotificationActionID;
import com.quanorix.notifications.library.interfaces.INotificationActionHandler;
import com.quanorix.notifications.library.interfaces.INotificationDataChangedHandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Purpose of this class is to hold notification data and notify registered handlers when the data changes.
 */
public class NotificationHandle implements IEnvironmentInjector {

    /** Handlers to be notified when data changes */
    public List<INotificationDataChangedHandler> m_onDataChangedHandlers;

    /**
     * Data bundle set from the outside.
     */
    public NotificationData m_data;

    /** Constructor with notification data */
    public NotificationHandle(NotificationData notificationData) {
        m_onDataChangedHandlers = new LinkedList<>();
        m_data = notificationData;

        HashMap<String, NotificationActionID> map = new HashMap<>();
        // isPersistable reads m_data, so m_data must be assigned before this check. Loading the
        // cached map also removes an entry older than 24 hours from settings.
        if (isPersistable()) {
            NotificationHandlePersistenceProvider persistenceProvider = getNotificationHandlePersistenceProvider();
            map = persistenceProvider.getStatusMapFromCache(m_data.getId());
        }
    }

    /**
     * Destroys handle and unregisters from persistence.
     */
    public void destroy() {
        // Runs for every handle, persistable or not. When no cache entry has this ID the removal
        // does nothing.
        NotificationHandlePersistenceProvider persistenceProvider = getNotificationHandlePersistenceProvider();

        persistenceProvider.destroyHandle(this);
    }

    /**
     * Getter for notification data
     *
     * @return notification data of this notification
     */
    public NotificationData getNotificationData() {
        return m_data;
    }

    /**
     * Action handler registration; currently has no effect.
     *
     * @param actionHandler
     */
    public void registerActionHandler(INotificationActionHandler actionHandler) {
    }

    /**
     * Action handler removal; currently has no effect.
     */
    public void removeActionHandler() {
    }

    /**
     * Applies new data bundle and notifies registered data changed handlers.
     */
    public void updateData(NotificationData data) {
        // Handlers get the new object, in registration order. A handler that adds or removes
        // handlers during this loop makes the iteration throw ConcurrentModificationException.
        m_data = data;

        for (INotificationDataChangedHandler onDataChangedHandler : m_onDataChangedHandlers) {
            onDataChangedHandler.onDataChanged(m_data);
        }
    }

    /**
     * Use this getter to obtain persistence provider.
     *
     * @return NotificationHandlePersistenceProvider
     */
    public final NotificationHandlePersistenceProvider getNotificationHandlePersistenceProvider() {
        return getEnvironment().getProvider(NotificationHandlePersistenceProvider.class);
    }

    /**
     * Checks whether the notification is persistable; falls back to the closable-by-user flag when not set.
     *
     * @return true if notification is persistable
     */
    public final boolean isPersistable() {
        // An explicit IS_PERSISTABLE wins even when false. Otherwise the result follows
        // IS_CLOSABLE_BY_USER, defaulting to false.
        if (m_data.getData().containsKey("IS_PERSISTABLE")) {
            return m_data.getData().getBoolean("IS_PERSISTABLE");
        } else {
            return m_data.getData().getBoolean("IS_CLOSABLE_BY_USER", false);
        }
    }
}
