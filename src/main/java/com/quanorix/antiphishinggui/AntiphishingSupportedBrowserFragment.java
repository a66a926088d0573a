/*
 * Shows the antiphishing page for a browser: a loading indicator first, then either an
 * empty-history panel or a history panel, each with its own scanned-pages counter. bindToView
 * finds those views and creates the history list with this fragment as its data adapter. It must
 * run before setItems, setCheckedPagesCount or refreshPageState, since they use the fields it
 * fills. setItems hides the indicator and hands the items to the list. refreshPageState then picks
 * the panel by whether the list holds any items. onBindItem fills each row with the URL, date,
 * time, an action icon and the category text.
 */
package com.quanorix.antiphishinggui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.antiphishing.R;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.entities.UserAction;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class AntiphishingSupportedBrowserFragment extends MenuPageFragment implements IListViewFragment.IDataAdapter<AntiphishingHistoryItem> {

	public View m_pageLoadingLayout;
	public View m_noHistoryLayout;
	public View m_historyLayout;
	public TextView m_scannedPagesCounter1;
	public TextView m_scannedPagesCounter2;

	public IListViewFragment<AntiphishingHistoryItem> m_itemsListFragment;

	public AntiphishingSupportedBrowserFragment() {
		setContentLayoutId(R.layout.antiphishing_browser_supported_page);
	}

	@Override
	public void bindToView(View v) {
		super.bindToView(v);

		m_pageLoadingLayout = v.findViewById(R.id.page_loading_indicator);
		// Start in the loading state with both content panels gone; only setItems hides the
		// indicator and only refreshPageState reveals a panel.
		m_pageLoadingLayout.setVisibility(View.VISIBLE);

		m_noHistoryLayout = v.findViewById(R.id.no_history_layout);
		m_noHistoryLayout.setVisibility(View.GONE);
		// Both panels contain a view with the same id, so each lookup is scoped to its own panel
		// to get two distinct counters.
		m_scannedPagesCounter1 = (TextView) m_noHistoryLayout.findViewById(R.id.scanned_pages_counter);

		m_historyLayout = v.findViewById(R.id.history_layout);
		m_historyLayout.setVisibility(View.GONE);
		m_scannedPagesCounter2 = (TextView) m_historyLayout.findViewById(R.id.scanned_pages_counter);

		initializeMenuHeader(v.findViewById(R.id.threats_history_header), R.string.antiphishing_threats_history);

		// Passing this as the adapter routes row binding back to onBindItem; the two layouts are
		// the item row and its detail view.
		m_itemsListFragment = new SimpleListViewFragment<>(R.layout.antiphishing_history_item,
				R.layout.antiphishing_history_detail_item, this);
		m_itemsListFragment.setShowLoadingIndicator(true);
		m_itemsListFragment.setMultiSelect(true);
		m_itemsListFragment.setShowDuplicitRecords(true);
		m_itemsListFragment.bindToView(v.findViewById(R.id.threats_history_list));
	}

	public IListViewFragment<AntiphishingHistoryItem> getListViewFragment() {
		return m_itemsListFragment;
	}

	/**
	 * Returns a string resource id, not text; MALWARE and SCAM have their own strings and every
	 * other category, PHISHING included, falls to the phishing string.
	 */
	public final int getTextForCategory(AntiphishingResultCategory category) {
		switch(category) {
		case MALWARE:
			return R.string.antiphishing_type_malware;
		case SCAM:
			return R.string.antiphishing_type_scam;
		default:
			return R.string.antiphishing_type_phishing;
		}
	}

	/**
	 * Decides from the list's current contents, so it gives the right panel only after the list
	 * has been given items.
	 */
	public void refreshPageState() {
		if (!m_itemsListFragment.getAllItems().isEmpty()) {
			m_noHistoryLayout.setVisibility(View.GONE);

			m_historyLayout.setVisibility(View.VISIBLE);
		}
		else {
			m_noHistoryLayout.setVisibility(View.VISIBLE);

			m_historyLayout.setVisibility(View.GONE);
		}
	}

	public void setCheckedPagesCount(int checkedPagesCount) {
		// The same formatted text goes to both counters, so the count is right whichever panel is
		// visible.
		String text = StringUtils.format(GuiResources.getString(R.string.antiphishing_browser_checked_pages), checkedPagesCount);

		m_scannedPagesCounter1.setText(text);
		m_scannedPagesCounter2.setText(text);
	}

	public void setItems(List<AntiphishingHistoryItem> items) {
		// The indicator is hidden even for null; in that case the list and the panels stay as they
		// were.
		m_pageLoadingLayout.setVisibility(View.GONE);

		if (items != null) {
			m_itemsListFragment.setItems(items);
			refreshPageState();
		}
	}

	@Override
	public void onBindItem(AntiphishingHistoryItem item, View itemView, IListViewFragment.BindingDirection dir) {
		long detectionTime = item.getTime();

		TextView pageTextView = (TextView) itemView.findViewById(R.id.page);
		pageTextView.setText(item.getUrl());

		ViewUtils.setText(itemView, R.id.log_date, DateTimeUtils.formatDate(detectionTime));
		ViewUtils.setText(itemView, R.id.log_time, DateTimeUtils.formatTime(detectionTime));

		ImageView threatIcon = (ImageView) itemView.findViewById(R.id.type_icon);
		// The constant is on the left, so a null user action is just not equal; only
		// PROCEED_ANYWAY gets the proceed icon and anything else gets the blocked icon.
		boolean isProceed = UserAction.PROCEED_ANYWAY == item.getUserAction();
		threatIcon.setBackgroundResource(isProceed ?
				R.drawable.list_icon_history_proceed : R.drawable.list_icon_history_blocked);
		TextView categories = (TextView) itemView.findViewById(R.id.categories);
		// Visibility is set on every bind rather than relying on the layout's default.
		categories.setVisibility(View.VISIBLE);
		categories.setText(getTextForCategory(item.getCategory()));

		RTLHelper.revertView(itemView);
	}
}
