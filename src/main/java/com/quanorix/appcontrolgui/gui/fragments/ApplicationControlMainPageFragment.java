/*
 * Main application control page with a switch item that enables the feature and a menu item for
 * monitored apps. bindToView first applies setFreeMenuFeature with an outdated-feature description
 * and the ADMIN right, then creates both items. The getters find the items by view id, so the
 * count setters need bindToView to have run first.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.utilities.AccessRight;

public class ApplicationControlMainPageFragment extends ActivableMenuPageFragment {
    public ApplicationControlMainPageFragment(){
        setContentLayoutId(R.layout.app_control_page_main_screen);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        setFreeMenuFeature(R.string.outdated_application_control_description, AccessRight.ADMIN);

        // The cast expects a switch item at this id; it carries the ico_appcontrol icon and the
        // ADMIN access right.
        MenuItemStatusSwitchFragment switchMenuItem = (MenuItemStatusSwitchFragment)initializeMenuItem(rootView.findViewById(R.id.activation_menu_item_status), R.string.feature_enable, R.drawable.ico_appcontrol, AccessRight.ADMIN);
        switchMenuItem.setIsClickable(true);
        switchMenuItem.turnOnDefaultStatusTexts(false, true);

        // The monitoring item gets no access right in this overload and is made clickable on the
        // returned item.
        initializeMenuItem(rootView.findViewById(R.id.monitoring_apps_menu_item), R.string.monitoring_apps_menu_item_title, R.drawable.logy_svet).setIsClickable(true);
    }

    public MenuItemStatusSwitchFragment getBlockingMenuItem() {
        return getMenuItemStatusSwich(R.id.activation_menu_item_status);
    }

    public MenuItemStatusFragment getMonitoringMenuItem() {
        return getMenuItemStatus(R.id.monitoring_apps_menu_item);
    }

    /**
     * The count is substituted into the monitoring status string; for 12 installed apps the
     * formatted string carries 12.
     */
    public void setAllowedApplicationsCount(int installedAppsCount) {
        String monitoringAppsCountText = GuiResources.getString(R.string.monitoring_apps_menu_item_status_block, installedAppsCount);
        getMonitoringMenuItem().setStatusText(monitoringAppsCountText);
    }

    /**
     * Uses the same none/one count strings as ApplicationBlockingPageFragment, but writes the text
     * to the activation switch item.
     */
    public void setBlockingRulesCount(int count) {
        String blockedAppCountTxt = GuiResources.getCountsString(R.string.none_item_count, R.string.one_item_count, count);
        getBlockingMenuItem().setStatusText(blockedAppCountTxt);
    }
}
