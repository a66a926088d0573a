/*
 * Live handle for one notification that holds its current data, an optional listener and the
 * extras cached for persistable notifications. The constructor reads the cache through getCache
 * once the data is set. register asks the cache to store this handle's record again.
 */
package app.notification;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.viewmodel.ViewModelFactoryDelegate;
import listener.NotificationListener;

public class NotificationHandle implements ViewModelFactoryDelegate {
	public NotificationListener mListener;
	public NotificationData mData;
	public HashMap mCachedExtras = null;
	public List mPendingListeners = new LinkedList();

	public NotificationHandle(NotificationData data) {
		mData = data;
		mCachedExtras = new HashMap<>();
		// mData must be assigned first because isPersistable reads it. A non-persistable handle
		// keeps an empty map.
		if (isPersistable()) {
			mCachedExtras = getCache().loadExtras(mData.getId());
		}
	}

	public final NotificationCache getCache() {
		return (NotificationCache) getRegistry().get(NotificationCache.class);
	}

	public void register() {
		getCache().onHandleUpdated(this);
	}

	public final boolean isPersistable() {
		// IS_PERSISTABLE decides whenever it is present, even if false. Otherwise
		// IS_CLOSABLE_BY_USER decides, and a bundle with neither key is not persistable.
		return this.getData().getBundle().containsKey("IS_PERSISTABLE")
				? this.getData().getBundle().getBoolean("IS_PERSISTABLE")
				: this.getData().getBundle().getBoolean("IS_CLOSABLE_BY_USER", false);
	}

	public void clearListener() {
		mListener = null;
	}

	public void setListener(NotificationListener listener) {
		mListener = listener;
	}

	public void update(NotificationData data) {
		mData = data;

		Iterator iterator = mPendingListeners.iterator();
		if (iterator.hasNext()) {
			iterator.next().getClass();
			throw null;
		}
	}

	public NotificationData getData() {
		return this.mData;
	}
}
