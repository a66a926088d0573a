/*
 * Switches a ListView between an empty-list view, added to the list's parent and set as its empty
 * view, and a loading view kept as a list header, from the item count and a loading flag. refresh
 * picks the view to show; setListLoading changes the flag and refreshes.
 */
package com.quanorix.commongui.gui.controls.listview.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.controls.listview.ListHelper;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commontools.common.AnimationUtils;

/**
 * Helper trida pro zobrazeni loading/empty layoutu
 */
public class EmptyListHandler<T> {
	public IAndroidListViewFragment<T> m_listFragment;
	public View m_loadingList;
	public View m_emptyList;
	public ListView m_listLayout;
	public ViewGroup m_root;
	public boolean m_isLoading;

	/**
	 * The ListView must already sit in a ViewGroup parent, which receives the empty view; the
	 * empty view starts shown and the loading header hidden.
	 */
	public EmptyListHandler(IAndroidListViewFragment<T> listFragment, int emptyListLayoutId, int loadingListLayoutId) {
		m_listLayout = listFragment.getRootView();
		m_root = (ViewGroup) m_listLayout.getParent();
		m_listFragment = listFragment;

		// INIT EMPTY VIEW
		if (emptyListLayoutId >= 0) {
			m_emptyList = m_listFragment.inflate(emptyListLayoutId);
			m_emptyList.setId(R.id.list_empty);
			showEmptyLayout(true);
		}

		// INIT LOADING VIEW
		if (loadingListLayoutId >= 0) {
			m_loadingList = m_listFragment.inflate(loadingListLayoutId);
			m_listLayout.addHeaderView(m_loadingList, null, true);
			ListHelper.showListHeaderView(m_loadingList, false);
		}
	}

	public void onDestroy() {
		if (m_loadingList != null) {
			m_listLayout.removeHeaderView(m_loadingList);
			m_loadingList = null;
		}
	}

	public void refresh() {
		// With no items the list scrolls to the top before choosing between loading and empty
		// views.
		if (m_listFragment.getAllItemsCount() == 0) {
			ListHelper.scrollTo(m_listLayout, 0);
			if (m_isLoading) {
				showEmptyLayout(false);
				showLoadingLayout(true);
			}
			else {
				showEmptyLayout(true);
			}
		}
		else {
			showEmptyLayout(false);
		}
	}

	public void setListLoading(boolean loading) {
		if (m_loadingList != null) {
			// Without a loading view the flag stays false, so refresh falls back to the empty
			// view.
			m_isLoading = loading;
		}
		else {
			m_isLoading = false;
		}

		refresh();
	}

	public final void showEmptyLayout(boolean visible) {
		// Every call hides the loading header first; showLoadingLayout shows it again afterwards.
		if (m_loadingList != null) {
			ListHelper.showListHeaderView(m_loadingList, false);
		}

		if (m_emptyList != null) {
			if (visible) {
				// The getParent check keeps the empty view from being added to the parent twice.
				if (m_emptyList.getParent() == null) {
					m_root.addView(m_emptyList);
				}
				m_listLayout.setEmptyView(m_emptyList);
			}
			else {
				m_root.removeView(m_emptyList);
				m_listLayout.setEmptyView(null);
			}
		}
	}

	public final void showLoadingLayout(boolean visible) {
		if (visible) {
			if (m_loadingList != null) {
				showEmptyLayout(false);
				ListHelper.showListHeaderView(m_loadingList, true);

				// An ImageView indicator is animated at once; any other view is animated in a task
				// posted to run after the current UI pass.
				View indicator = m_loadingList.findViewById(R.id.list_loading_indicator);
				if (indicator instanceof ImageView) {
					GuiHelper.startAnimation((ImageView)m_loadingList.findViewById(R.id.list_loading_indicator));
				} else {
					indicator.post(() -> {
						AnimationUtils.loading(indicator);
					});
				}
			}
			else {
				showEmptyLayout(true);
			}
		}
		else {
			showEmptyLayout(true);
		}
	}
}
