/*
 * Runs the usage log page, which lists apps that are out of compliance over a chosen period. On
 * attach it wires the fragment's listeners and loads any interval saved in settings, then
 * refreshPage sends a command for usage since now minus that interval. The reply comes back as an
 * event to onAppUsageResult, which fills the list. Picking a new interval in the filter picker
 * stores it in settings and asks again, and tapping a row opens the detail page for that item with
 * the same interval. The interval is also kept in the controller's saved state.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import android.view.View;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolgui.common.entities.LogFilterInterval;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationUsageLogFragment;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.Arrays;
import java.util.List;

public class ApplicationUsageLogController
		extends PageController
		implements IEventHandler, BaseItemPickerFragment.OnItemSelectedListener<LogFilterInterval>, IListViewFragment.OnSelectionChangedListener<UsageLogItem>
{
	public ApplicationUsageLogFragment m_fragment = new ApplicationUsageLogFragment();
	public LogFilterInterval m_currentFilterInterval = null;

	/**
	 * Gets the reply to the command sent by refreshPage and replaces the fragment's whole list
	 * with it.
	 */
	@Handler(declaredIn = EventCode.class, key = "GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT")
	public void onAppUsageResult(List<UsageLogItem> apps)
	{
		m_fragment.setItems(apps);
	}

	@Override
	public void onAttachToFragment(PageFragment rootFragment)
	{
		super.onAttachToFragment(rootFragment);
		setHeader(R.string.app_usage_log);
		setHelpPage(HelpAppControl.USAGE);
		m_fragment.setOnSelectionChangedListener(this);
		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setMenuClickListener(this);

		// If a saved setting exists, it replaces whatever interval the field holds. Otherwise
		// refreshPage falls back to the default.
		if (SettingsHelper.isSet(SettingKey.USAGE_INTERVAL_IN_DAYS))
		{
			m_currentFilterInterval = LogFilterInterval.getByIntervalInDays(SettingsHelper.get(SettingKey.USAGE_INTERVAL_IN_DAYS));
			m_fragment.setUsagePeriod(m_currentFilterInterval);
		}

		refreshPage();
	}

	@Override
	public void onFragmentClick(int fragmentId)
	{
		// Only the filter menu item is handled here. Every other id goes to the base class.
		if (fragmentId == R.id.filter_apps_menu_item)
		{
			//display menu with options to select interval (30 days, 7 days, 1 day)
			List<LogFilterInterval> items = Arrays.asList(LogFilterInterval.LAST_30_DAYS, LogFilterInterval.LAST_7_DAYS, LogFilterInterval.LAST_1_DAY);
			m_fragment.showFilterIntervalPicker(items, m_currentFilterInterval, this);
		}
		else
		{
			super.onFragmentClick(fragmentId);
		}
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state)
	{
		super.onRestoreState(state);
		// Pairs with onSaveState, which writes this key only when an interval has been set.
		m_currentFilterInterval = state.readEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, LogFilterInterval.class);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state)
	{
		super.onSaveState(state);
		if (m_currentFilterInterval != null)
		{
			state.writeEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, m_currentFilterInterval);
		}
	}

	public final void refreshPage()
	{
		// With no interval chosen yet, the period defaults to the last 30 days and the field keeps
		// that value.
		if (m_currentFilterInterval == null)
		{
			m_currentFilterInterval = LogFilterInterval.LAST_30_DAYS;
		}

		m_fragment.setUsagePeriod(m_currentFilterInterval);

		// The start time is the current time minus the interval's length. For example, a current
		// time T and a length L give a start of T − L, and the command asks for usage from that
		// point on.
		long startTime = DateTimeHelper.getCurrentTime() - m_currentFilterInterval.getInterval();
		CommandHelper.send(CmdCode.GET_OUT_OF_COMPLIANCE_APPS_USAGE, startTime);
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public void onItemSelected(int id, LogFilterInterval item)
	{
		// Ignores null and a re-pick of the interval already in use, so no setting is written and
		// no request is repeated. The value is stored in days, the form that onAttachToFragment
		// reads back through getByIntervalInDays.
		if ((item != null) && (item != m_currentFilterInterval))
		{
			SettingsHelper.set(SettingKey.USAGE_INTERVAL_IN_DAYS, item.getIntervalInDays());
			m_currentFilterInterval = item;
			m_fragment.setUsagePeriod(item);
			refreshPage();
		}
	}

	@Override
	public void onSelectionChanged(UsageLogItem item, View rowView)
	{
		// Passes the current interval so the detail page covers the same period as the list.
		navigateToSubPage(ApplicationUsageDetailPageController.class, ApplicationUsageDetailPageController.createParams(item, m_currentFilterInterval));
	}
}
