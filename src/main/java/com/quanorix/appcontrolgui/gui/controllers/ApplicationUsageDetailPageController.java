/*
 * Shows one application's usage over a chosen log interval as a table split by an hour range that
 * defaults to 8 to 17. createParams packs the usage item and interval, onRestoreState reads them
 * back along with any saved hours, and onAttachToFragment then resolves the app name and sends
 * GET_ONE_APP_USAGE. Two callbacks can arrive in either order: onMeasure builds the table and the
 * result handler stores the data, and whichever runs second fills the table. Choosing new hours in
 * the interval picker rebuilds the table with the stored data.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import android.util.Pair;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolgui.common.entities.LogFilterInterval;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationUsageDetailPageFragment;
import com.quanorix.appcontrolgui.gui.fragments.UsageTableFragment;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.IntervalTimePickerFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ApplicationUsageDetailPageController extends PageController
        implements UsageTableFragment.TableListener, IntervalTimePickerFragment.OnTimeChangedListener {

    /**
     * Default hour range applied by the constructor until a restored state or the picker replaces
     * it.
     */
    public static int DEFAULT_START_HOUR = 8;
    public static int DEFAULT_END_HOUR = 17;

    public ApplicationUsageDetailPageFragment m_fragment;
    /**
     * Set by onMeasure; it tells the result handler whether data can go into the table yet.
     */
    public boolean m_isTableCreated;
    /**
     * Last usage data received; null until onAppUsageResult runs.
     */
    public List<UsageLogItem> m_usageLogItems;
    public LogFilterInterval m_interval;
    /**
     * The item whose package is shown; together with m_interval it must be restored for the detail
     * view to load.
     */
    public UsageLogItem m_actualItem;
    public int m_startHourInterval;
    public int m_endHourInterval;

    public ApplicationUsageDetailPageController() {
        m_fragment = new ApplicationUsageDetailPageFragment();
        m_interval = null;
        m_startHourInterval = DEFAULT_START_HOUR;
        m_endHourInterval = DEFAULT_END_HOUR;

    }

    /**
     * Writes the two keys that onRestoreState reads first; the hours are left out, so a page
     * opened with these params starts from the defaults.
     */
    public static StateWriter<ControllerStateKey> createParams(UsageLogItem packageName, LogFilterInterval actualInterval) {
        StateWriter<ControllerStateKey> result = new StateWriter<>();

        result.writeSerializable(ControllerStateKey.CURRENT_ITEM_DATA, packageName);
        result.writeEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, actualInterval);

        return result;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHelpPage(HelpAppControl.USAGE);

        m_fragment.setOnTableLoadedListener(this);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuClickListener(this);

        // Without both a restored item and an interval, only the generic logs header is set and no
        // usage is requested.
        if (m_actualItem != null && m_interval != null) {
            // Get app info
            InstalledApplication installedApp = AndroidApiServiceManager.get(PackageManager.class).getApplicationInfo(m_actualItem.getPackageName());
            String appName;

            // Falls back to the package name when the package manager returns no application info.
            if (installedApp != null) {
                appName = installedApp.getApplicationName();
            } else {
                appName = m_actualItem.getPackageName();
            }

            // Get application usage time
            long currentTimeInMilis = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
            // The query starts at now minus the interval length, so getInterval must be in
            // milliseconds; e.g. now = 1,000,000,000 and an interval of 86,400,000 give
            // 913,600,000.
            long startTimeInterval = currentTimeInMilis - m_interval.getInterval();
            Pair<String, Long> appParams = new Pair<>(m_actualItem.getPackageName(), startTimeInterval);

            // The return value is ignored; the usage list is taken from the
            // GET_ONE_APP_USAGE_RESULT event in onAppUsageResult.
            CommandHelper.send(CmdCode.GET_ONE_APP_USAGE, appParams);

            m_fragment.setAppInfo(m_actualItem, m_startHourInterval, m_endHourInterval, appName);
            setHeader(appName);

        } else {
            setHeader(R.string.logs_label);
        }
    }


    @Override
    public void onFragmentClick(int menuId) {
        // The base class handles the click first; the picker then opens with the current hours and
        // reports back to this controller through onTimeChanged.
        super.onFragmentClick(menuId);

        if (menuId == R.id.chooseTimeIntervalMenu) {
            m_fragment.showIntervalPicker(this, m_startHourInterval, m_endHourInterval);
        }
    }

    @Override
    public void onMeasure() {
        // Rebuilds the table for the current interval and hours on each call, then fills it at
        // once if the data has already arrived.
        m_fragment.createAppUsageTable(m_interval, m_startHourInterval, m_endHourInterval);
        m_isTableCreated = true;

        if (m_usageLogItems != null) {
            m_fragment.setAppUsageTableData(m_interval, m_usageLogItems);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Handler(declaredIn = EventCode.class, key = "GET_ONE_APP_USAGE_RESULT")
    public void onAppUsageResult(List<UsageLogItem> usageLogItems) {
        m_usageLogItems = usageLogItems;
        // If the table is not built yet, the data is only stored, and onMeasure applies it later.
        if (m_isTableCreated) {
            m_fragment.setAppUsageTableData(m_interval, m_usageLogItems);
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        m_actualItem = state.readSerializable(ControllerStateKey.CURRENT_ITEM_DATA, UsageLogItem.class);
        m_interval = state.readEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, LogFilterInterval.class);

        // Hours are read only when present, so a state built by createParams keeps the defaults 8
        // and 17.
        if (state.containsKey(ControllerStateKey.START_HOUR_INTERVAL)) {
            m_startHourInterval = state.readInt(ControllerStateKey.START_HOUR_INTERVAL);
        }
        if (state.containsKey(ControllerStateKey.END_HOUR_INTERVAL)) {
            m_endHourInterval = state.readInt(ControllerStateKey.END_HOUR_INTERVAL);
        }

    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        // All four values are written, so a later restore always finds the hour keys.
        state.writeSerializable(ControllerStateKey.CURRENT_ITEM_DATA, m_actualItem);
        state.writeEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, m_interval);
        state.writeInt(ControllerStateKey.START_HOUR_INTERVAL, m_startHourInterval);
        state.writeInt(ControllerStateKey.END_HOUR_INTERVAL, m_endHourInterval);
    }

    @Override
    public void onTimeChanged(IntervalTimePickerFragment fragment) {
        m_startHourInterval = fragment.getStartHour();
        m_endHourInterval = fragment.getEndHour();

        // The table is recreated for the new hours and refilled from m_usageLogItems; the usage is
        // not requested again.
        m_fragment.createAppUsageTable(m_interval, m_startHourInterval, m_endHourInterval);
        m_fragment.setAppUsageTableData(m_interval, m_usageLogItems);
    }
}
