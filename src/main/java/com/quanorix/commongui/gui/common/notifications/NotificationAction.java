/*
 * Lets notification actions travel as Parcelables. writeToParcel wraps whatever a subclass puts
 * into writeToBundle in a single Bundle, and readFromParcel hands that Bundle back to
 * readFromBundle. AbstractParcelCreator rebuilds an action by reflection before reading the
 * parcel.
 */
package com.quanorix.commongui.gui.common.notifications;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorix.logger.Logger;

import java.lang.reflect.Array;

public abstract class NotificationAction implements Parcelable {
	public final void readFromParcel(Parcel in) {
		Bundle b = in.readBundle();
		// Setting the class loader lets the Bundle unmarshal values whose classes come from this
		// action's loader.
		b.setClassLoader(getClass().getClassLoader());
		readFromBundle(b); // implemented by child class

	}

	public void readFromBundle(Bundle in) {
		// overriden by child
	}

	public void writeToBundle(Bundle out) {
		// overridden by child
	}

	public abstract void onAction();

	public int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		Bundle b = new Bundle();
		writeToBundle(b); // implemented by child class
		dest.writeBundle(b);
	}

	public static class AbstractParcelCreator<T extends NotificationAction> implements Parcelable.Creator<T> {
		public Class<T> m_clazz;

		public AbstractParcelCreator(Class<T> clazz) {
			m_clazz = clazz;
		}

		public T createFromParcel(Parcel in) {
			T neighbor = null;
			try {
				// newInstance needs an accessible no-argument constructor; any failure in creating
				// or reading is logged and null is returned.
				neighbor = m_clazz.newInstance();
				neighbor.readFromParcel(in);
			} catch (Exception ex) {
				Logger.error(AbstractParcelCreator.class, "createFromParcel", ex);
			}
			return neighbor;
		}

		public T[] newArray(int size) {
			// A reflective array gives the runtime element type m_clazz instead of Object.
			return (T[]) Array.newInstance(m_clazz, size);
		}
	}
}
