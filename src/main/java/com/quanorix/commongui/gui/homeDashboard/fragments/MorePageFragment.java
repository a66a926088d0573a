/*
 * Builds the "more" menu page. The constructor picks the layout, and bindToView gives each of five
 * menu rows a title, an icon and a status text once the view is inflated. The debug row is set up
 * like the others, but its status item is then made invisible.
 */
package com.quanorix.commongui.gui.homeDashboard.fragments;

import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;

/**
 * Module more page fragment.
 *
 */
public class MorePageFragment extends MenuPageFragment
{
    public MorePageFragment()
    {
        // The layout set here must contain every item id that bindToView looks up.
        setContentLayoutId(R.layout.more_page);
    }

    @Override
    public void bindToView(View v)
    {
        // The base binding runs first, before the rows are initialised.
        super.bindToView(v);

        // Each row takes two steps: initializeMenuItem sets the title and icon on the found view,
        // then getMenuItemStatus with the same id sets its secondary text.
        initializeMenuItem(v.findViewById(R.id.more_item_eset_connect), R.string.common_license, R.drawable.menu_icon_license);
        getMenuItemStatus(R.id.more_item_eset_connect).setStatusText(R.string.more_license_detail);
        initializeMenuItem(v.findViewById(R.id.more_item_customer_care), R.string.customer_care, R.drawable.menu_icon_customer_care_form);
        getMenuItemStatus(R.id.more_item_customer_care).setStatusText(R.string.home_customer_care_secondary);
        initializeMenuItem(v.findViewById(R.id.more_item_about), R.string.home_about, R.drawable.menu_icon_e);
        getMenuItemStatus(R.id.more_item_about).setStatusText(R.string.home_about_secondary);
        initializeMenuItem(v.findViewById(R.id.more_item_settings), R.string.menu_settings, R.drawable.menu_icon_settings);
        getMenuItemStatus(R.id.more_item_settings).setStatusText(R.string.more_settings_detail);
        initializeMenuItem(v.findViewById(R.id.debug), R.string.debug, R.drawable.action_button_debug);
        getMenuItemStatus(R.id.debug).setStatusText(R.string.debug_detail);
        // This runs after the status text is set, so the debug status is filled in but not shown.
        getMenuItemStatus(R.id.debug).setVisible(false);
    }
}
