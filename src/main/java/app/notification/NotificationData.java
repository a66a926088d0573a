package app.notification;

import android.os.Bundle;

import app.alert.AlertLevel;

public class NotificationData {
	public Bundle bundle;

	/**
	 * Stores str under "TYPE" and i under "ID", the keys getType and getId read.
	 */
	public NotificationData(String str, int i) {
		Bundle bundle2 = new Bundle();
		this.bundle = bundle2;
		bundle2.putString("TYPE", str);
		this.bundle.putInt("ID", i);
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
	 * Incoming keys overwrite existing ones, including TYPE and ID.
	 */
	public final void mergeBundle(Bundle bundle2) {
		this.bundle.putAll(bundle2);
	}

	public void setStatus(AlertLevel alertLevel) {
		this.bundle.putSerializable("STATUS", alertLevel);
	}
}
