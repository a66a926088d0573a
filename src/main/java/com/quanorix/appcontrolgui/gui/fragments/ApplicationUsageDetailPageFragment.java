/*
 * Detail page for one application's usage: a legend of four usage categories, a time-interval menu
 * item and a usage table. The constructor creates the UsageTableFragment with a colour resolver
 * that maps a usage time to its AppUsageTimeCategories colour. bindToView attaches the table and
 * stores the root view. setAppInfo and showIntervalPicker depend on the fields set there, and the
 * table methods depend on the table having been bound, so all of them need bindToView to have run
 * first. Callers pass the first and last hour of the shown range, which feed the table, the status
 * text and the picker.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolgui.common.entities.AppUsageTimeCategories;
import com.quanorix.appcontrolgui.common.entities.LogFilterInterval;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.IntervalTimePickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.List;

public class ApplicationUsageDetailPageFragment extends MenuPageFragment {
    /**
     * Set in bindToView; setAppInfo and showIntervalPicker use it to find views and to show the
     * picker.
     */
    public View m_root;
    public MenuItemStatusFragment m_intervalMenuItem;
    /**
     * Created in the constructor rather than in bindToView, so the table and its colour resolver
     * exist before any view does.
     */
    public UsageTableFragment m_appUsageTable;

    public ApplicationUsageDetailPageFragment(){
        m_appUsageTable = new UsageTableFragment(new UsageTableFragment.IUsageColorResolver() {
            @Override
            public int getColorResourceId(long setUsageTime) {
                // getUsageValue maps the usage time to a category, and that category's colour
                // resource id is returned for the cell.
                return AppUsageTimeCategories.getUsageValue(setUsageTime).getColorResourceId();
            }
        });
        setContentLayoutId(R.layout.app_control_page_app_usage_detail);
    }

    /**
     * Looks up views only under the given legend view: its caption_icon gets the category colour
     * as background and its label gets the category's text.
     */
    public final void addAgendaInfo(View agendaInfo, AppUsageTimeCategories category){
        View iconColor = agendaInfo.findViewById(R.id.caption_icon);
        iconColor.setBackgroundColor(GuiResources.getColorFromResource(category.getColorResourceId()));
        TextView text = (TextView)agendaInfo.findViewById(R.id.m_certificate_label_text);
        text.setText(category.getStringResourceId());

    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        m_root = rootView;

        // agenda
        addAgendaInfo(rootView.findViewById(R.id.agenda_scale_1), AppUsageTimeCategories.LOW);
        // The four legend slots run from LOW in slot 1 up to HIGH in slot 4.
        addAgendaInfo(rootView.findViewById(R.id.agenda_scale_2), AppUsageTimeCategories.NORMAL);
        addAgendaInfo(rootView.findViewById(R.id.agenda_scale_3),AppUsageTimeCategories.MEDIUM);
        addAgendaInfo(rootView.findViewById(R.id.agenda_scale_4),AppUsageTimeCategories.HIGH);

        // Kept in a field because setAppInfo writes the hour range into its status and the picker
        // attaches to it.
        m_intervalMenuItem = (MenuItemStatusFragment)initializeMenuItem(rootView.findViewById(R.id.chooseTimeIntervalMenu), R.string.log_time_filtration, R.drawable.log_time);

        //table
        m_appUsageTable.bindToView(rootView.findViewById(R.id.app_usage_table_container));

        // Only the header view is passed to RTLHelper, not the whole page.
        RTLHelper.revertView(rootView.findViewById(R.id.app_usage_detail_header));
    }

    public void createAppUsageTable(LogFilterInterval interval, int firstDay, int lastDay) {
        // The table receives the interval as a number of days together with the hour bounds.
        m_appUsageTable.createAppUsageTable(interval.getIntervalInDays(), firstDay, lastDay);
    }

    public void setAppInfo(UsageLogItem appLogItem, int firstDay, int lastDay, String appName) {
        // Read from m_root, so a call before bindToView throws a NullPointerException.
        View appInfo = m_root.findViewById(R.id.app_usage_detail_header);

        TextView itemText = (TextView) appInfo.findViewById(R.id.caption);
        itemText.setText(appName);
        // The usage is formatted as a dynamic duration, and the timing view is then made visible
        // explicitly.
        ViewUtils.setText(appInfo, R.id.item_timing, DateTimeUtils.formatTimeDurationDynamic(appLogItem.getUsage()));
        appInfo.findViewById(R.id.item_timing).setVisibility(View.VISIBLE);

        Drawable icon = AndroidApiServiceManager.get(PackageManager.class).getAppIcon(appLogItem.getPackageName());
        // Falls back to the logy_svet drawable whenever the package manager returns no icon.
        if (icon == null) {
            icon = GuiResources.getDrawable(R.drawable.logy_svet);
        }
        ((ImageView) appInfo.findViewById(R.id.caption_icon)).setImageDrawable(icon);

        // With firstDay 8 and lastDay 17 this yields "08:00 - 17:00"; %02d pads single digits with
        // a leading zero.
        String tableTimeLimits = String.format("%02d:00 - %02d:00", firstDay, lastDay);
        m_intervalMenuItem.setStatusText(tableTimeLimits);
    }

    public void setAppUsageTableData(LogFilterInterval currentInterval, List<UsageLogItem> appUsageTableData) {
        // Data goes to the table with the interval converted to days, matching how
        // createAppUsageTable sizes it.
        m_appUsageTable.setAppUsageDataToTable(currentInterval.getIntervalInDays(), appUsageTableData);
    }

    public void setOnTableLoadedListener(UsageTableFragment.TableListener tableListener) {
        m_appUsageTable.setOnTableLoadedListener(tableListener);
    }

    public void showIntervalPicker(IntervalTimePickerFragment.OnTimeChangedListener timeChangedListener, int firstDay, int lastDay) {
        // A new picker is made on each call, attached to the interval item, preset with the
        // current hours and shown in m_root.
        IntervalTimePickerFragment timePickerFragment = new IntervalTimePickerFragment();
        timePickerFragment.attachToMenuItem(m_intervalMenuItem);
        timePickerFragment.setOnTimeChangedListener(timeChangedListener);
        timePickerFragment.setHeader(R.string.app_usage_choose_interval);
        timePickerFragment.setStartHour(firstDay);
        timePickerFragment.setEndHour(lastDay);
        timePickerFragment.setDoneButton(CommonButtonBarButtons.BUTTON_SET);
        timePickerFragment.show(m_root);
    }
}
