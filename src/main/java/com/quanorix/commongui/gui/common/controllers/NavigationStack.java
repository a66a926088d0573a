/*
 * Holds a page back stack as Entry objects, each a page class plus an optional argument Bundle, in
 * a java.util.Stack where index 0 is the root and the last element is the top. push, addAll and
 * addAllFrom append on top, while pop and navigateBack remove from the top, and navigateBack
 * refuses to remove the last remaining entry. writeToParcel writes the size followed by type and
 * Bundle pairs from root to top. The Parcel constructor reads them back in that order, dropping
 * any type that is neither a PageController nor an IPage.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

import com.quanorix.commongui.gui.common.fragments.PageFragmentUtils;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.uiframework.interfaces.IPage;

public class NavigationStack
	implements Parcelable
{
	/**
	 * This is a raw, public field, so other code can change it directly; every accessor here casts
	 * its elements to Entry.
	 */
	public Stack stack;
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<NavigationStack> CREATOR = new Parcelable.Creator() {
		@Override
		public NavigationStack createFromParcel(Parcel source) {
			return new NavigationStack(source);
		}

		@Override
		public NavigationStack[] newArray(int size) {
			return new NavigationStack[size];
		}
	};

	public NavigationStack(Parcel in) {
		stack = new Stack();
		// size counts every written entry, including ones the filter below skips, so the loop
		// still reads each pair to stay aligned with the Parcel.
		int size = in.readInt();

		for (int position = 0; position < size; ++position) {
			Class<?> type = (Class<?>) in.readValue(null);
			Bundle bundle = in.readBundle();
			// only page controller and page types are restored
			if (PageController.class.isAssignableFrom(type) || IPage.class.isAssignableFrom(type)) {
				Entry entry = new Entry(type, bundle);
				stack.add(entry);
			}
		}

	}

	public Entry push(Class<?> type, Bundle args) {
		Entry entry = new Entry(type, args);
		stack.add(entry);
		return entry;
	}

	public void addAllFrom(NavigationStack stack) {
		// Entries are shared by reference with the other stack, so a later setBundle on one is
		// seen through both.
		this.stack.addAll(stack.stack);
	}

	public void addAll(Collection<Entry> entries) {
		stack.addAll(entries);
	}

	/**
	 * True when at least two entries exist, which is exactly when navigateBack can pop and still
	 * leave an entry to return.
	 */
	public boolean hasHistory() {
		return stack.size() > 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void clear() {
		stack.clear();
	}

	public Entry getRoot() {
		return !stack.isEmpty() ? (Entry) stack.get(0) : null;
	}

	/**
	 * For example, [A, B] pops B and returns A, while [A] returns null and leaves A in place;
	 * unlike pop(), this never removes the root.
	 */
	public Entry navigateBack() {
		if (hasHistory()) {
			stack.pop();
			return (Entry) stack.peek();
		} else {
			return null;
		}
	}

	public Entry getTop() {
		return !stack.isEmpty() ? (Entry) stack.peek() : null;
	}

	/**
	 * Does nothing on an empty stack.
	 */
	public void updateTopBundle(Bundle bundle) {
		if (!stack.isEmpty()) {
			Entry.setBundle((Entry) stack.peek(), bundle);
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(stack.size());
		// Stack iterates like its Vector base, from index 0 upward, so the root is written first.
		Iterator<Entry> iter = stack.iterator();

		while (iter.hasNext()) {
			Entry entry = iter.next();
			dest.writeValue(entry.getType());
			dest.writeBundle(entry.getBundle());
		}

	}

	public Entry pop() {
		if (!stack.empty()) {
			return (Entry) stack.pop();
		} else {
			return null;
		}
	}

	/**
	 * Entries are pushed in argument order, so the first argument becomes the root.
	 */
	public NavigationStack(Entry... entries) {
		stack = new Stack();

		for (int i = 0; i < entries.length; ++i) {
			stack.push(entries[i]);
		}

	}

	public static class Entry
	{
		public Class<?> type;
		public Bundle bundle;

		public Class<?> getType() {
			return type;
		}

		public Bundle getBundle() {
			return bundle;
		}

		public Entry(Class<?> type) {
			this.type = type;
		}

		public Entry(Class<?> type, Bundle bundle) {
			this.type = type;
			this.bundle = bundle;
		}

		/**
		 * Accepts a StateWriter instead of a ready Bundle, and the conversion happens once, at
		 * construction.
		 */
		public Entry(Class<?> type, StateWriter modelWriter) {
			this(type, PageFragmentUtils.createBundleFromControllerParams(modelWriter));
		}

		public static void setBundle(Entry entry, Bundle bundle) {
			entry.bundle = bundle;
		}
	}

}
