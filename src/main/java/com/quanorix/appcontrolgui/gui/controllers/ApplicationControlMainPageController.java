/*
 * Controls the application-control main page. It combines the activation switch handled by the
 * ActivablePageController base, which the constructor gives the APP_CONTROL_ACTIVE_CHANGED event
 * and APP_CONTROL_SET_ACTIVE command, with a blocking switch and two summary entries. On attach it
 * queries whether blocking is active, fills the blocking-rules and allowed-apps counts, and ties
 * the page status to an event. Clicks and toggles it does not recognize fall through to the base
 * class.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolgui.common.GuiEventCode;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationControlMainPageFragment;
import com.quanorix.commongui.gui.common.controllers.ActivablePageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ApplicationControlMainPageController extends ActivablePageController {
    public ApplicationControlMainPageFragment m_fragment;

    public ApplicationControlMainPageController() {
        super(EventCode.APP_CONTROL_ACTIVE_CHANGED, CmdCode.APP_CONTROL_SET_ACTIVE);

        m_fragment = new ApplicationControlMainPageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.applicationControlLabel);
        setHelpPage(HelpAppControl.MAIN_PAGE);

        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuSwitchListener(this);

        // Blocking state is requested with a command rather than taken from an event.
        boolean isBlockingActive = CommandHelper.send(CmdCode.BLOCKING_IS_ACTIVE).getResult();
        m_fragment.getBlockingMenuItem().setSwitchEnabled(isBlockingActive);

        refreshBlockingMenuStatusText();
        refreshMonitoringMenuStatusText();

        // From here on the page status follows APP_CONTROL_MAIN_PAGE_STATUS_CHANGED instead of
        // being set directly.
        setPageStatusEvent(GuiEventCode.APP_CONTROL_MAIN_PAGE_STATUS_CHANGED);
    }

    /**
     * Only the fact of a change matters: the event's list is ignored and the allowed count is
     * queried again.
     */
    @Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onBlockedApplicationsChanged(List<ApplicationCompliance> oldList) {
        refreshMonitoringMenuStatusText();
    }

    @Override
    public void onFragmentClick(int menuId) {
        // The same menu id serves the blocking entry: clicking it opens the blocking page, and
        // toggling its switch changes blocking in onMenuSwitchToggled.
        if (R.id.activation_menu_item_status == menuId) {
            navigateToSubPage(ApplicationBlockingPageController.class);
        } else if (R.id.monitoring_apps_menu_item == menuId) {
            navigateToSubPage(ApplicationMonitoringPageController.class);
        } else
            super.onFragmentClick(menuId);
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItem) {
        int menuId = menuItem.getMenuId();
        // blocking
        if (menuId == R.id.activation_menu_item_status) {

            // The new switch state is sent as BLOCKING_SET_ACTIVE. The rules count is refreshed
            // only when blocking is turned on, so turning it off leaves the text as it was.
            boolean isToBeActive = menuItem.getSwitchEnabled();
            CommandHelper.send(CmdCode.BLOCKING_SET_ACTIVE, isToBeActive);

            if (isToBeActive) {
                refreshBlockingMenuStatusText();
            }
        } else {
            super.onMenuSwitchToggled(menuItem);
        }
    }

    /**
     * Uses the last BLOCKING_RULES_CHANGED event data, not a fresh query.
     */
    public final void refreshBlockingMenuStatusText() {
        int blockingRules = CommandHelper.getLastEventData(GuiEventCode.BLOCKING_RULES_CHANGED);
        m_fragment.setBlockingRulesCount(blockingRules);
    }

    public final void refreshMonitoringMenuStatusText() {
        // Counts the in-compliance apps by fetching the whole list and taking its size; the result
        // is cast unchecked.
        int allowedApplications = ((List<ApplicationCompliance>) CommandHelper.send(CmdCode.GET_IN_COMPLIANCE_APPS_LIST).getResult()).size();
        m_fragment.setAllowedApplicationsCount(allowedApplications);
    }

    @Override
    public ApplicationControlMainPageFragment getFragment() {
        return m_fragment;
    }
}
