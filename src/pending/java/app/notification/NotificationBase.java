/*
 * Base for notifications that keep their data in a NotificationData and, while active, a
 * NotificationHandle obtained from the ServiceDelegate. create looks up the handle and registers
 * this object as its listener. update and mergeAndUpdate push the data to the handle, and destroy
 * detaches the listener, forwards the handle and clears it. Methods that need the handle check
 * isActive first, so they do nothing before create or after destroy.
 */
package app.notification;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import android.os.Bundle;

import app.alert.AlertLevel;
import app.delegate.ServiceDelegate;
import app.notifications.NotificationsChannel;
import app.viewmodel.ViewModelFactoryDelegate;
import listener.NotificationListener;

public abstract class NotificationBase implements NotificationListener, ViewModelFactoryDelegate {
	public NotificationData data;
	public NotificationHandle handle;

	public NotificationBase(String str, int i) {
		data = new NotificationData(str, i);
		data.setStatus(AlertLevel.SECURITY_RISK);
	}

	public NotificationBase(String str) {
		// The type string's hash becomes the id, so two instances with the same type string share
		// an id.
		this(str, str.hashCode());
	}

	public void create() {
		logEvent("CREATE");
		handle = ((ServiceDelegate) create(ServiceDelegate.class)).find(data);
		NotificationHandle notificationHandle = handle;
		if (notificationHandle != null) {
			notificationHandle.setListener(this);
		}
	}

	public void destroy() {
		if (isActive()) {
			logEvent("DESTROY");
			handle.clearListener();
			((ServiceDelegate) create(ServiceDelegate.class)).forward(handle);
			handle = null;
		}
	}

	public boolean isActive() {
		return handle != null;
	}

	public final void logEvent(String str) {
		Logger.asType(Type.VERBOSE).set(NotificationsChannel.class).set("Type", data.getType()).log(str);
	}

	public final void mergeAndUpdate(Bundle state) {
		if (isActive()) {
			logEvent("UPDATE");
			data.mergeBundle(state);
			handle.update(data);
		}
	}

	public void update() {
		if (isActive()) {
			logEvent("UPDATE");
			handle.update(data);
		}
	}

	/**
	 * Unlike mergeAndUpdate, this changes only the local data and sends nothing to the handle.
	 */
	public void mergeState(Bundle state) {
		data.mergeBundle(state);
	}

	public void setStatus(AlertLevel alertLevel) {
		data.setStatus(alertLevel);
	}
}
