/*
 * Step indicator drawn as a multi-select list with one non-clickable item per wizard step, where
 * only the current step is selected. The first call to show creates the list. show then rebuilds
 * the items when the step count changes, marks the current step and makes the layout visible.
 * setCurrentStepIndex and setItemsCount use that list, so show must have run before either is
 * called.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class ProgressBarFragment extends SimpleClickFragment {

	public View m_progressLayout;
	public SimpleListViewFragment<Integer> m_progressListView;

	public ProgressBarFragment(View progressLayout) {
		m_progressLayout = progressLayout;
	}

	/**
	 * The adapter only removes each row's click listener, so rows carry no content of their own
	 * beyond the item layout.
	 */
	public final SimpleListViewFragment<Integer> createProgressBar() {
		SimpleListViewFragment<Integer> listViewFragment = new SimpleListViewFragment<Integer>(R.layout.wizard_progressbar_item, new IListViewFragment.IDataAdapter<Integer>() {

			@Override
			public void onBindItem(Integer item, View view, IListViewFragment.BindingDirection direction) {
				// don't use clickable styles
				view.setOnClickListener(null);
			}
		});

		listViewFragment.setRowSeparator(R.layout.divider_empty);
		listViewFragment.bindToView(m_progressLayout);
		listViewFragment.setMultiSelect(true);

		return listViewFragment;
	}

	public void hide() {
		m_progressLayout.setVisibility(View.GONE);
	}

	public final void setCurrentStepIndex(int index) {
		// must be called after progress bar is initialized
		int allItemsCount = m_progressListView.getAllItemsCount();

		boolean rtlLanguage = RTLHelper.isRtlLanguage();

		for (int i = 1; i <= allItemsCount; i++) {
			boolean selected;

			if (rtlLanguage) {
				// The index is 1-based. In right-to-left languages it is mirrored: index 1 of 4
				// gives i equal to 4, which selects list position 3.
				selected = (i == allItemsCount - index + 1);
			} else {
				selected = (i == index);
			}

			if (selected) {
				m_progressListView.selectItem(i - 1);
			} else {
				// Every other item is unselected explicitly, so a previously selected step is
				// cleared.
				m_progressListView.unselectItem(i - 1);
			}
		}
	}

	public final void setItemsCount(int stepsCount) {
		// take radically simple approach here
		m_progressListView.clear();

		// Items are just their positions 0 to stepsCount-1; a count of zero or less leaves the
		// list empty.
		for (int i = 0; i < stepsCount; i++) {
			m_progressListView.addItem(i);
		}
	}

	public void show(int index, int stepsCount) {
		if (m_progressListView == null) {
			m_progressListView = createProgressBar();
		}

		// reinitialize the progress bar with new step count
		if (stepsCount != m_progressListView.getAllItemsCount()) {
			// Items are rebuilt only when the count changes, so repeated calls with the same count
			// keep the existing items.
			setItemsCount(stepsCount);
		}

		setCurrentStepIndex(index);

		m_progressLayout.setVisibility(View.VISIBLE);
	}
}
