package com.quanorix.notifications.library.core;

import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps per-notification status maps as a settings list under NOTIFICATION_HANDLE_DATA_CACHE,
 * matched by notification ID. Entries expire 24 hours after their stored timestamp.
 */
public class NotificationHandlePersistenceProvider implements IProvider, IEnvironmentInjector {
    public final SettingKeyItem<PersistableNotificationHandleDataHolder> NOTIFICATION_HANDLE_DATA_CACHE =
            new SettingKeyItem<>("NOTIFICATION_HANDLE_DATA_CACHE", PersistableNotificationHandleDataHolder.class, null);


    /**
     * Deregister the notification from caching.
     *
     * @param handle
     */
    public void destroyHandle(NotificationHandle handle) {
        remove(handle);
    }

    /**
     * Return NotificationHandleData based on notification ID.
     *
     * @param id
     *
     * @return PersistableNotificationHandleData
     */
    public final PersistableNotificationHandleDataHolder getCachedHandle(int id) {
        // Linear scan; if several entries share an ID, the first one wins.
        List<PersistableNotificationHandleDataHolder> list = getCachedHandles();

        for (PersistableNotificationHandleDataHolder data : list) {
            if (data.getID() == id) {
                return data;
            }
        }

        return null;
    }

    /**
     * Return cached notification data.
     *
     * @return List<PersistableNotificationHandleDataHolder>
     */
    public final List<PersistableNotificationHandleDataHolder> getCachedHandles() {
        return getSettingsProvider().getList(NOTIFICATION_HANDLE_DATA_CACHE);
    }

    /**
     * Return settings provider.
     *
     * @return SettingsProvider
     */
    public final SettingsProvider getSettingsProvider() {
        return getEnvironment().getProvider(SettingsProvider.class);
    }

    /**
     * Return HashMap<String, NotificationActionID>,
     *
     * @return HashMap<String, NotificationActionID>
     */
    public HashMap<String, NotificationActionID> getStatusMapFromCache(int id) {
        // Never returns null: the map is empty when there is no entry or the entry has expired.
        // Removing an expired entry means a read can write settings.
        HashMap<String, NotificationActionID> statusMap = new HashMap<>();

        PersistableNotificationHandleDataHolder notificationHandleData  = getCachedHandle(id);
        if (notificationHandleData != null) {
            if (isCacheEntryValid(notificationHandleData.getCacheTimestamp())) {
                statusMap = notificationHandleData.getStatusMap();
            } else {
                // Cache data has expired.
                remove(notificationHandleData);
            }
        }

        return statusMap;
    }

    /**
     * Check if the cached entry is still valid (younger than 24 hours).
     *
     * @return boolean
     */
    public final boolean isCacheEntryValid(long cacheTimestamp) {
        // 86400000 ms = 24 * 60 * 60 * 1000. A timestamp in the future gives a negative difference
        // and counts as valid.
        return System.currentTimeMillis() - cacheTimestamp < 86400000L;
    }

    /**
     * Find notification in the list and remove it.
     *
     * @param handle
     */
    public final void remove(NotificationHandle handle) {
        // With no cache entry for this ID, data is null and the removal below does nothing.
        int id = handle.getNotificationData().getId();

        PersistableNotificationHandleDataHolder data = getCachedHandle(id);
        remove(data);
    }

    /**
     * Remove notification from the list.
     *
     * @param data
     */
    public final void remove(PersistableNotificationHandleDataHolder data) {
        if (data != null) {
            getSettingsProvider().removeList(NOTIFICATION_HANDLE_DATA_CACHE, data);
        }
    }

}
