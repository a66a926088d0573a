/*
 * Keeps a settings-backed list of NotificationState records so that a persistable notification's
 * actions outlast a single handle. loadExtras returns a record's actions only while the record is
 * under a day old. onHandleUpdated passes the record for a handle's id back to storage.
 */
package app.notification;

import java.util.HashMap;
import java.util.List;

import app.viewmodel.ViewModelFactoryDelegate;
import app.viewmodel.ViewModelMarker;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;

public class NotificationCache implements ViewModelMarker, ViewModelFactoryDelegate {
	public final SettingKeyItem cacheKey = new SettingKeyItem<>("NOTIFICATION_HANDLE_DATA_CACHE", NotificationState.class, null);
	/**
	 * 86,400,000 ms is 24 hours, the same window that isFresh hard-codes.
	 */
	public final int ttlMillis = 86400000;

	public NotificationCache() {
	}

	private SettingsServiceModule getStorage() {
		return (SettingsServiceModule) getViewModel(SettingsServiceModule.class);
	}

	private void refresh(NotificationHandle handle) {
		store(findById(handle.getData().getId()));
	}

	public HashMap loadExtras(int id) {
		HashMap extras = new HashMap();
		NotificationState build = findById(id);
		if (build != null) {
			// A record older than the window yields the empty map rather than its actions.
			if (isFresh(build.getTimestamp())) {
				return build.getActions();
			}
			store(build);
		}
		return extras;
	}

	public final boolean isFresh(long j) {
		return System.currentTimeMillis() - j < 86400000;
	}

	public final void store(NotificationState state) {
		if (state != null) {
			getStorage().listAdd(cacheKey, state);
		}
	}

	public void onHandleUpdated(NotificationHandle handle) {
		refresh(handle);
	}

	public final NotificationState findById(int id) {
		// Scans the full stored list in order, and the first record with a matching id wins.
		for (NotificationState state : (List<NotificationState>) loadAll()) {
			if (state.getNotificationId() == id) {
				return state;
			}
		}
		return null;
	}

	public final List loadAll() {
		return getStorage().getListItems(cacheKey);
	}
}
