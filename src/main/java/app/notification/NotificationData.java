/*
 * Wraps an Android Bundle holding a notification's type, id and optional status, so the whole
 * record can be passed or merged as one bundle.
 */
package app.notification;

import android.os.Bundle;

import app.alert.AlertLevel;

public class NotificationData {
	public Bundle bundle;

	/**
	 * Stores type under "TYPE" and id under "ID", the keys getType and getId read.
	 */
	public NotificationData(String type, int id) {
		Bundle bundle2 = new Bundle();
		this.bundle = bundle2;
		bundle2.putString("TYPE", type);
		this.bundle.putInt("ID", id);
	}

	public final Bundle getBundle() {
		return this.bundle;
	}

	public final int getId() {
		return this.bundle.getInt("ID");
	}

	public final String getType() {
		return this.bundle.getString("TYPE");
	}

	/**
	 * putAll overwrites existing keys, so a merged bundle carrying "ID" or "TYPE" changes what
	 * getId and getType return.
	 */
	public final void mergeBundle(Bundle bundle2) {
		this.bundle.putAll(bundle2);
	}

	public void setStatus(AlertLevel alertLevel) {
		this.bundle.putSerializable("STATUS", alertLevel);
	}
}
