/*
 * Builds the blocking settings menu page. bindToView creates five menu items from the layout, and
 * the getters find them again by view id, so the count setters work only after binding. Counts
 * supplied by callers are turned into status texts through GuiResources. The out-of-compliance
 * item is hidden whenever its count is zero.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.utilities.AccessRight;

public class ApplicationBlockingPageFragment extends MenuPageFragment {
    public ApplicationBlockingPageFragment(){
        setContentLayoutId(R.layout.app_control_page_control_blocking);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        // The cast relies on the layout holding a status menu item at this id; the ADMIN access
        // right is passed, with 0 in the third argument where other pages pass a drawable id.
        MenuItemStatusFragment menuItem = (MenuItemStatusFragment)initializeMenuItem(rootView.findViewById(R.id.blocklist_settings_menu_item), R.string.setting_title, 0, AccessRight.ADMIN);
        menuItem.setIsClickable(true);
        menuItem.setStatusText(R.string.describe_combined_setting);

        // The returned item is made clickable straight away; this shorter overload is given no
        // access right.
        initializeMenuItem(rootView.findViewById(R.id.forbid_next_app_menu_item), R.string.forbid_next_app_menu_item_title).setIsClickable(true);

        initializeMenuItem(rootView.findViewById(R.id.exceptions_menu_item_status), R.string.exceptions_settings_item_title).setIsClickable(true);

        // The cast expects a switch item at this id; both default status texts below use the same
        // instructions string, so the text reads the same whether the switch is on or off.
        MenuItemStatusSwitchFragment switchMenuItem = (MenuItemStatusSwitchFragment)initializeMenuItem(rootView.findViewById(R.id.block_unknown_sources_menu_item), R.string.block_unknown_sources_title, 0, AccessRight.ADMIN);
        switchMenuItem.setIsClickable(true);
        switchMenuItem.setDefaultEnabledStatusText(R.string.block_unknown_sources_instructions);
        switchMenuItem.setDefaultDisabledStatusText(R.string.block_unknown_sources_instructions);

        // Left non-clickable; its text and visibility are set later by
        // setOutOfComplianceItemsCount.
        initializeMenuItem(rootView.findViewById(R.id.out_of_compliance_menu_item_status), R.string.out_of_compliance_menu_item_title);
    }

    public MenuItemStatusSwitchFragment getBlockUnknownSourcesMenuItem() {
        return getMenuItemStatusSwich(R.id.block_unknown_sources_menu_item);
    }

    public MenuItemStatusFragment getBlockingRulesMenuItem() {
        // Blocking rules are reported on the forbid_next_app item, not on the blocklist_settings
        // item.
        return getMenuItemStatus(R.id.forbid_next_app_menu_item);
    }

    public MenuItemStatusFragment getExceptionsMenuItem() {
        return getMenuItemStatus(R.id.exceptions_menu_item_status);
    }

    public final MenuItemStatusFragment getOutOfComplianceMenuItem() {
        return getMenuItemStatus(R.id.out_of_compliance_menu_item_status);
    }

    public void setBlockingRulesCount(int count) {
        // The text is chosen by GuiResources.getCountsString from the two string ids and the
        // count.
        String numberTxt = GuiResources.getCountsString(R.string.none_item_count, R.string.one_item_count, count);
        getBlockingRulesMenuItem().setStatusText(numberTxt);
    }

    public void setExceptionsCount(int count) {
        // Same count formatting as for blocking rules, but using the exception-specific pair of
        // string ids.
        String numberTxt = GuiResources.getCountsString(R.string.excepttions_limit_count, R.string.excepttions_no_limit_count, count);
        getExceptionsMenuItem().setStatusText(numberTxt);
    }

    public void setOutOfComplianceItemsCount(int count) {
        MenuItemStatusFragment outOfComplianceItem = getOutOfComplianceMenuItem();
        // A zero count skips the text update and hides the item; a count of 3 formats the total
        // string with 3 and makes the item visible.
        if (count != 0) {
            outOfComplianceItem.setStatusText(GuiResources.getString(R.string.out_of_compliance_item_count_total, count));
        }
        outOfComplianceItem.setVisible(count != 0);
    }
}
