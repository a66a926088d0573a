/*
 * Persistable record of a notification's action map, id and creation time, stored as an entry in
 * NotificationCache's settings list. bindAttachable writes the fields into a Store under
 * "NOTIFICATION_ID", "TIMESTAMP" and one key per action. bindStore reads them back and treats
 * every other key as an action.
 */
package app.notification;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public final class NotificationState implements IndexedBinding {
	public HashMap actions;
	public int index;
	public int notificationId;
	public long timestamp;

	public NotificationState() {
		this.notificationId = 0;
		this.actions = new HashMap();
		this.timestamp = 0L;
	}

	@Override
	public void bindAttachable(ScopedAttachable scopedAttachable) {
		Store store = new Store();
		for (Map.Entry entry : (Set<Map.Entry>) this.actions.entrySet()) {
			store.putEnum((String) entry.getKey(), (NotificationActionID) entry.getValue());
		}
		store.putInt("NOTIFICATION_ID", this.notificationId);
		// A zero timestamp means the record was never written. The first write stamps the current
		// time and later writes keep it, and this is the time NotificationCache's freshness check
		// measures.
		if (this.timestamp == 0) {
			this.timestamp = System.currentTimeMillis();
		}
		store.putLong("TIMESTAMP", this.timestamp);
		scopedAttachable.attach(store);
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public int getNotificationId() {
		return this.notificationId;
	}

	public HashMap getActions() {
		return this.actions;
	}

	@Override
	public int getIndex() {
		return this.index;
	}

	@Override
	public void bindStore(ScopedStore scopedStore) {
		Store store = scopedStore.getStore();
		for (Store.Entry entry : (List<Store.Entry>) store.getEntries()) {
			String key = entry.getKey();
			if (key.equals("TIMESTAMP")) {
				this.timestamp = Long.valueOf((String) entry.getValue());
			} else if (key.equals("NOTIFICATION_ID")) {
				this.notificationId = Integer.valueOf((String) entry.getValue());
			} else {
				// The stored string is parsed as an index into NotificationActionID.values(), so
				// "2" maps to values()[2].
				this.actions.put(entry.getKey(), NotificationActionID.values()[Integer.valueOf((String) entry.getValue()).intValue()]);
			}
		}
	}

	@Override
	public void setIndex(int i) {
		this.index = i;
	}
}
