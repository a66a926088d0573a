/*
 * Monitoring menu page with three menu items, each given a fixed status string resource when the
 * page is bound.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;

public class ApplicationMonitoringPageFragment extends MenuPageFragment {
    public ApplicationMonitoringPageFragment(){
        setContentLayoutId(R.layout.app_control_page_monitoring);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        // The cast relies on a status menu item existing at this id.
        MenuItemStatusFragment usageInLastWeekItem = (MenuItemStatusFragment)initializeMenuItem(rootView.findViewById(R.id.usage_in_last_week_item_status), R.string.usage_in_last_week_item_title);
        usageInLastWeekItem.setStatusText(R.string.usage_in_last_week_item_fake_status);

        MenuItemStatusFragment allAppsUsageItem =(MenuItemStatusFragment)initializeMenuItem(rootView.findViewById(R.id.all_apps_usage_item), R.string.all_apps_usage_title);
        allAppsUsageItem.setStatusText(R.string.all_apps_usage_fake_status);

        initializeMenuItem(rootView.findViewById(R.id.app_usage_log_menu_item), R.string.mun_item_apps_usage);
        // This item's status is set by looking it up again by id, instead of through the value
        // returned by initializeMenuItem as for the two items above.
        getMenuItemStatus(R.id.app_usage_log_menu_item).setStatusText(R.string.app_usage_log_item_fake_status);
    }
}
