/*
 * Shows a row of selectable entries inside the given root view. show creates the adapter on first
 * use, rebuilds the entries when the count changes, marks the requested position and makes the
 * view visible. hide only sets the view to GONE.
 */
package app.wizard2;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;

import app.entries.EntryAdapter;
import app.list.EntryListBase;
import app.resid.Layouts;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class SelectionFragment extends BaseFragment {

	public EntryListBase selectionAdapter;
	public View rootView6;

	public SelectionFragment(View view) {
		this.rootView6 = view;
	}

	public final EntryListBase createAdapter() {
		// The binder clears each item's click listener, so entries do not respond to taps.
		EntryListBase base = new EntryListBase(Layouts.LIST_LAYOUT, new EntryAdapter.ItemBinder() {

			@Override
			public void bind(Object input, View view, EntryAdapter.BindDirection direction) {
				bindInteger((Integer) input, view, direction);
			}

			public void bindInteger(Integer input, View view, EntryAdapter.BindDirection direction) {
				view.setOnClickListener((View.OnClickListener) null);
			}
		});
		base.setItemLayoutId(Layouts.ITEM_LAYOUT);
		base.attachView(this.rootView6);
		base.setVisible(true);

		return base;
	}

	public void hide() {
		rootView6.setVisibility(View.GONE);
	}

	/**
	 * pos is 1-based. Example with count 5 and pos 2: left to right selects i = 2, which is entry
	 * index 1; mirrored selects i = 1 + (5 - 2) = 4, which is entry index 3. A pos outside
	 * 1..count selects nothing and unselects every entry.
	 */
	public final void selectPosition(int pos) {
		int count = selectionAdapter.getCount2();
		boolean captureEnabled = RTLHelper.isRtlLanguage();

		for (int i = 1; i <= count; ++i) {
			boolean selected = false;

			// When enabled, positions are counted from the end.
			if (captureEnabled) {
				if (i == 1 + (count - pos))
					selected = true;
			} else {
				if (i == pos)
					selected = true;
			}

			int entryIndex = i - 1;

			if (selected) {
				selectionAdapter.selectEntity(entryIndex);
			} else {
				selectionAdapter.unselectEntity(entryIndex);
			}
		}
	}

	/**
	 * Rebuilds the entries from scratch as values 0 to count - 1. A count of zero or less leaves
	 * the list empty.
	 */
	public final void selectFirst(int count) {
		selectionAdapter.clearAll();
		for (int i = 0; i < count; i++) {
			selectionAdapter.addEntity(i);
		}
	}

	/**
	 * A repeated call with the same count only moves the selection and does not rebuild the
	 * entries.
	 */
	public void show(int pos, int count) {
		if (selectionAdapter == null)
			selectionAdapter = createAdapter();
		if (count != selectionAdapter.getCount2())
			selectFirst(count);
		selectPosition(pos);
		rootView6.setVisibility(View.VISIBLE);
	}
}
