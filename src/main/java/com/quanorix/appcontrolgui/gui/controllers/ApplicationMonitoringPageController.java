/*
 * Controls the allowed-apps monitoring page, a menu that leads to three sub-pages. These are the
 * installed applications list, the usage audit page from the security audit GUI, and a usage log
 * that is hidden when usage monitoring is unavailable. On attach it registers as the fragment's
 * click, switch and menu listener and sets the page status to normal. Switch toggles are accepted
 * but do nothing.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationMonitoringPageFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityauditgui.gui.controllers.ApplicationAuditPageController;

public class ApplicationMonitoringPageController extends PageController
        implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {
    public ApplicationMonitoringPageFragment m_fragment;

    public ApplicationMonitoringPageController() {
        m_fragment = new ApplicationMonitoringPageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.setting_allowed_apps);

        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuSwitchListener(this);
        m_fragment.setMenuClickListener(this);

        // Hide usage log if it is not available
        if (!CommandHelper.send(CmdCode.IS_USAGE_MONITORING_AVAILABLE).getResult()) {
            // The item is only made invisible, not removed, when the command reports that usage
            // monitoring is unavailable.
            m_fragment.getMenuItem(R.id.app_usage_log_menu_item).setVisible(false);
        }
        setPageStatus(ItemStatus.NORMAL);
    }

    @Override
    public void onFragmentClick(int menuId) {
        if (R.id.all_apps_usage_item == menuId) {
            navigateToSubPage(InstalledApplicationsListController.class);
        } else if (R.id.usage_in_last_week_item_status == menuId) {
            // The audit page is reused with parameters: false as the first argument, this
            // feature's audit caption and the APPS_AUDIT help page.
            StateWriter<ControllerStateKey> params = ApplicationAuditPageController.createParams(false, R.string.applicationAuditLabel, HelpAppControl.APPS_AUDIT);
            navigateToSubPage(ApplicationAuditPageController.class, params);

        } else if (R.id.app_usage_log_menu_item == menuId) {
            navigateToSubPage(ApplicationUsageLogController.class);
        }
    }

    @Override
    public ApplicationMonitoringPageFragment getFragment() {
        return m_fragment;
    }

    /**
     * Required by the switch listener interface; no toggle on this page triggers any action.
     */
    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItem) {
    }
}
