/*
 * Immutable holder for an activity result: the request code, the result code and an optional
 * Intent.
 */
package app.data;

import android.content.Intent;

public class ActivityResultInfo {

	public final int requestCode;
	public final int resultCode;
	public final Intent data;

	/**
	 * The argument order is result code first and request code second, unlike the field order.
	 */
	public ActivityResultInfo(int resultCode, int intentCode, Intent data) {
		this.resultCode = resultCode;
		this.requestCode = intentCode;
		this.data = data;
	}

	public String getDataString() {
		// Yields null when no Intent was supplied.
		return data != null ? data.getDataString() : null;
	}
	
	public Intent getData() {
		return data;
	}

	public int getResultCode() {
		return resultCode;
	}

	public int getRequestCode() {
		return requestCode;
	}
}
