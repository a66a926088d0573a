/*
 * Counts something per package name and persists itself as two entries in a config Store.
 * bindAttachable writes packageName and count under fixed tags into a fresh Store and attaches it.
 * bindStore reads the same two tags back, so the pair round-trips only while the tag constants
 * stay shared. The index field exists only to satisfy IndexedBinding through getIndex and
 * setIndex.
 */
package antiphishing2;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PackageCounter implements IndexedBinding {
	public static final Companion COMPANION = new Companion(null);
	private static final String TAG_COUNT = "count";
	private static final String TAG_PACKAGE_NAME = "packageName";
	public int count;
	/**
	 * Starts empty, so the no-arg constructor used for restoring from a store has a non-null name
	 * before bindStore runs.
	 */
	public String packageName = "";
	public int index;

	public PackageCounter(String packageName, int count) {
		this();
		this.packageName = packageName;
		this.count = count;
	}

	public final int getCount() {
		return count;
	}

	public final String getPackageName() {
		return packageName;
	}

	// Wraps around to 0 instead of overflowing.
	public final void increment() {
		// Example: at count == Integer.MAX_VALUE the next call sets 0, where a plain ++ would give
		// Integer.MIN_VALUE.
		if (count < Integer.MAX_VALUE) {
			count++;
		} else {
			count = 0;
		}
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void bindStore(ScopedStore store) {
		Store store_store = store.getStore();
		// Both fields are overwritten with whatever the store holds under the tags that
		// bindAttachable writes.
		String string = store_store.getString(TAG_PACKAGE_NAME);
		packageName = string;
		count = store_store.getInt(TAG_COUNT);
	}

	@Override
	public void bindAttachable(ScopedAttachable store) {
		Store store_store = new Store();
		store_store.putString(TAG_PACKAGE_NAME, packageName);
		store_store.putInt(TAG_COUNT, count);
		store.attach(store_store);
	}

	@Override
	public void setIndex(int index) {
		PackageCounter.this.index = index;
	}

	public PackageCounter() {
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	// Default-argument constructor: mask bit 2 falls back to a count of 0.
	public PackageCounter(String packageName, int count, int mask, DefaultConstructorMarker marker) {
		this(packageName, (mask & 2) != 0 ? 0 : count);
	}
}
