/*
 * Tracks NotificationHandles, at most one per notification id among those added through
 * getOrCreate. getOrCreate reuses the handle with a matching id or creates, stores and announces a
 * new one. removeAndNotify has the handle register with the cache before removing it, and
 * announces the removal only if the handle was present.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dispatch2.CompositeHandler;

public class NotificationRegistry implements CompositeHandler {
	public List handles = new ArrayList();
	public List listeners = new ArrayList();

	public final void notifyAdded(NotificationHandle handle) {
		Iterator iterator = listeners.iterator();
		if (iterator.hasNext()) {
			iterator.next().getClass();
			throw null;
		}
	}

	public final void notifyRemoved(NotificationHandle handle) {
		Iterator iterator = listeners.iterator();
		if (iterator.hasNext()) {
			iterator.next().getClass();
			throw null;
		}
	}

	@Override
	public void clear() {
		// Drops listeners and handles without notifying anyone.
		listeners.clear();
		handles.clear();
	}

	public void removeAndNotify(NotificationHandle handle) {
		if (removeHandle(handle)) {
			notifyRemoved(handle);
		}
	}

	public NotificationHandle getOrCreate(NotificationData data) {
		NotificationHandle findById = findById(data.getId());
		if (findById == null) {
			findById = new NotificationHandle(data);
			handles.add(findById);
			notifyAdded(findById);
		}
		return findById;
	}

	public final boolean removeHandle(NotificationHandle handle) {
		// register runs even when the handle is not in the list. The return value says whether
		// remove found it.
		handle.register();
		return handles.remove(handle);
	}

	public final NotificationHandle findById(int id) {
		for (NotificationHandle handle : (List<NotificationHandle>) handles) {
			if (handle.getData().getId() == id) {
				return handle;
			}
		}
		return null;
	}
}
