/*
 * Fills a detail card for a single SMS console log entry. bindToView must run first: it stores the
 * root view that every setter reads, makes the card non-clickable, hides the status line and
 * adjusts right-to-left layouts. setAntitheftLogItem then writes time, date and status icon. It
 * hands off to setTrustedSimRemovedLogItem for lost-or-stolen entries and to
 * setGenericAntitheftLogItem for every other flow, and each of these fills its own panel.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.gui.helpers.SmsConsoleLogGuiHelper;
import com.quanorix.utilities.StringUtils;

public class SmsConsoleItemDetailPageFragment extends PageContentFragment {

	/**
	 * Root view saved by bindToView; every setter calls findViewById on it, so calling them before
	 * binding throws a NullPointerException.
	 */
	public View m_view;     

	public SmsConsoleItemDetailPageFragment() {
		super();
		setContentLayoutId(R.layout.commandsconsole_detailpage_fragment);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		m_view = view;
		
		// The status line stays hidden on this page; the generic path puts the status into the
		// caption text through getCaptionWithStatusText instead.
		view.findViewById(R.id.card_container).setClickable(false);
		m_view.findViewById(R.id.commands_history_log_status).setVisibility(View.GONE);

		// For right-to-left languages the date and time are pinned to the left before revertView
		// is applied to the whole root view.
		if (RTLHelper.isRtlLanguage()) {
			((TextView) m_view.findViewById(R.id.commands_history_log_date)).setGravity(Gravity.LEFT);
			((TextView) m_view.findViewById(R.id.commands_history_log_time)).setGravity(Gravity.LEFT);
		}
		
		RTLHelper.revertView(m_view);
	}
	
	// Load item details
	public void setAntitheftLogItem(AntitheftSmsAggregatedLog log)
	{
		((TextView) m_view.findViewById(R.id.commands_history_log_time)).setText(DateTimeUtils.formatTime(log.getDateTime()));
		((TextView) m_view.findViewById(R.id.commands_history_log_date)).setText(DateTimeUtils.formatDate(log.getDateTime()));
		
		// The status icon is set the same way for both flows, before the branch below.
		m_view.findViewById(R.id.commands_history_status_icon).setBackgroundResource(SmsConsoleLogGuiHelper.getStatusIcon(log));
		
		// Only DEVICE_LOST_OR_STOLEN uses the trusted-SIM panel; any other flow value takes the
		// generic branch.
		if (log.getFlow() == AntitheftSmsAggregatedLog.Flow.DEVICE_LOST_OR_STOLEN)
		{
			setTrustedSimRemovedLogItem(log);
		}
		else
		{
			setGenericAntitheftLogItem(log);
		}
	}
	
	public final void setGenericAntitheftLogItem(AntitheftSmsAggregatedLog log)
	{
		((TextView) m_view.findViewById(R.id.commands_history_log_text)).setText(SmsConsoleLogGuiHelper.getCaptionWithStatusText(log));

		// The generic panel is shown here, while its IMEI and IMSI rows are only ever switched to
		// visible below, each when its value is neither null nor empty.
		m_view.findViewById(R.id.commands_history_log_panel).setVisibility(View.VISIBLE);
		
		// The number is wrapped in the phone_number_item resource format rather than shown raw.
		String phoneNumber = GuiResources.getString(R.string.phone_number_item, log.getPhoneNumber());
		((TextView) m_view.findViewById(R.id.commands_history_log_number)).setText(phoneNumber);
		
		if (!StringUtils.isNullOrEmpty(log.getImei())) {
			TextView imeiButton = (TextView) m_view.findViewById(R.id.commands_history_log_imei);
			imeiButton.setVisibility(View.VISIBLE);
			imeiButton.setText(GuiResources.getString(R.string.phone_imei_item, log.getImei()));
		}

		if (!StringUtils.isNullOrEmpty(log.getImsi())) {
			TextView imsiButton = (TextView) m_view.findViewById(R.id.commands_history_log_imsi);
			imsiButton.setVisibility(View.VISIBLE);
			imsiButton.setText(GuiResources.getString(R.string.phone_imsi_item, log.getImsi()));
		}
	}

	/**
	 * The lost-or-stolen variant uses a fixed caption from resources rather than one built from
	 * the log, and the trustedsim_windowstatus panel.
	 */
	public void setTrustedSimRemovedLogItem(AntitheftSmsAggregatedLog log)
	{
		((TextView) m_view.findViewById(R.id.commands_history_log_text)).setText(GuiResources.getString(R.string.trustedsim_windowstatus));
		
		m_view.findViewById(R.id.trustedsim_windowstatus_panel).setVisibility(View.VISIBLE);
		
		String phoneNumber = GuiResources.getString(R.string.phone_number_item, log.getPhoneNumber());
		((TextView) m_view.findViewById(R.id.trustedsim_windowstatus_number)).setText(phoneNumber);
		
		// The device id fills the IMEI row here, formatted without an icon; both its label and its
		// value become visible only when the id is neither null nor empty.
		if (!StringUtils.isNullOrEmpty(log.getDeviceId())) {
			m_view.findViewById(R.id.trustedsim_windowstatus_imelabel).setVisibility(View.VISIBLE);
			
			TextView imeiButton = (TextView) m_view.findViewById(R.id.trustedsim_windowstatus_imei);
			imeiButton.setVisibility(View.VISIBLE);
			imeiButton.setText(GuiResources.getString(R.string.phone_imei_item_no_icon, log.getDeviceId()));
		}
	}
}
