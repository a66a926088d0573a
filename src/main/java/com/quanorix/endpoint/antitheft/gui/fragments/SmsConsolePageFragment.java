/*
 * Lists the SMS console log as a history list whose data adapter is this fragment itself.
 * bindToView routes clicks on the new-command button to this fragment and builds a single-select
 * list with a loading indicator but without the list's own empty layout. setListViewItems records
 * a last-seen timestamp before handing over the items, and onBindItem highlights each entry newer
 * than it. setCommandsHistoryVisible swaps the list with this page's own empty placeholder.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.gui.helpers.SmsConsoleLogGuiHelper;

import java.util.List;

public class SmsConsolePageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<AntitheftSmsAggregatedLog>{

	public View m_root;
	public ListViewFragment<AntitheftSmsAggregatedLog> m_commandsHistory;

	/**
	 * Timestamp in the same units as getDateTime; items strictly newer get the highlight. At its
	 * default of 0, every item with a positive date-time is highlighted until setListViewItems
	 * sets it.
	 */
	public long m_lastSeenItems = 0;

	public SmsConsolePageFragment() {
		super();
		setContentLayoutId(R.layout.gui_commandsconsole_fragment);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_root = view;

		view.findViewById(R.id.button_new_command).setOnClickListener(this);

		m_commandsHistory = new SimpleListViewFragment<AntitheftSmsAggregatedLog>(
				R.layout.commands_history_list_item, this);
		m_commandsHistory.setShowLoadingIndicator(true);
		m_commandsHistory.setMultiSelect(false);
		// The list's own empty layout is turned off; setCommandsHistoryVisible shows
		// commands_history_empty in its place.
		m_commandsHistory.setShowEmptyLayout(false);
		m_commandsHistory.bindToView(view.findViewById(R.id.fragment));
	}

	public ListViewFragment<AntitheftSmsAggregatedLog> getListViewFragment() {
		return m_commandsHistory;
	}

	public void setCommandsHistoryVisible(boolean visible) {
		// The placeholder and the list are always in opposite states: hiding the history shows the
		// placeholder.
		m_root.findViewById(R.id.commands_history_empty).setVisibility(visible ? View.GONE : View.VISIBLE);
		m_commandsHistory.setVisible(visible);
	}

	public void setListViewItems(long lastSeenItems, List<AntitheftSmsAggregatedLog> items) {
		// The threshold is stored before setItems so that rows bound during setItems already
		// compare against the new value.
		m_lastSeenItems = lastSeenItems;
		m_commandsHistory.setItems(items);
	}

	@Override
	public void onBindItem(AntitheftSmsAggregatedLog listItem, View view, IListViewFragment.BindingDirection direction) {

		// The comparison is strict. With m_lastSeenItems 1000, an item at 1000 gets no background
		// and one at 1001 gets new_console_log_bg.
		if (listItem.getDateTime() > m_lastSeenItems){
			GuiHelper.setBackgroundResource(view, R.drawable.new_console_log_bg);
		}
		else{
			// Resource 0 clears the background, so a highlight does not remain from an earlier
			// binding of the same row view.
			GuiHelper.setBackgroundResource(view, 0);
		}

		((ImageView) view.findViewById(R.id.commands_history_status_icon)).setImageResource(
				SmsConsoleLogGuiHelper.getStatusIcon(listItem));
		((TextView) view.findViewById(R.id.commands_history_log_text)).setText(
				SmsConsoleLogGuiHelper.getCaptionText(listItem));
		
		// Lost-or-stolen rows hide the status line; every other flow sets it visible again and
		// fills it, so a view bound earlier for either kind shows the right state.
		if (listItem.getFlow() == AntitheftSmsAggregatedLog.Flow.DEVICE_LOST_OR_STOLEN)
		{
			view.findViewById(R.id.commands_history_log_status).setVisibility(View.GONE);
		}
		else
		{
			TextView statusTextView = ((TextView) view.findViewById(R.id.commands_history_log_status));
			statusTextView.setVisibility(View.VISIBLE);
			statusTextView.setText(SmsConsoleLogGuiHelper.getStatusText(listItem));
		}
		
		TextView textViewCommandDate = ((TextView) view.findViewById(R.id.commands_history_log_date));
		textViewCommandDate.setText(DateTimeUtils.formatDate(listItem.getDateTime()));
		TextView textViewCommandTime = ((TextView) view.findViewById(R.id.commands_history_log_time));
		textViewCommandTime.setText(DateTimeUtils.formatTime(listItem.getDateTime()));

		// In right-to-left languages the date and time are left-aligned before the whole row is
		// passed to revertView.
		if (RTLHelper.isRtlLanguage()) {
			textViewCommandDate.setGravity(Gravity.LEFT);
			textViewCommandTime.setGravity(Gravity.LEFT);
		}
		
		RTLHelper.revertView(view);
	}
}
