/*
 * Drives the blocking settings page. On attach it fills the fragment with the last known exception
 * and rule counts, the unknown-sources switch state and the out-of-compliance count. It then
 * routes menu clicks to sub-pages and switch toggles to commands. The fragment is created once in
 * the constructor and used by every callback, and attaching registers this controller as its
 * click, switch and menu listener. Later changes to the out-of-compliance list arrive through the
 * annotated handler, which also sets the initial count.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.GuiEventCode;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationBlockingPageFragment;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ApplicationBlockingPageController extends PageController
        implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {
    /**
     * Created in the constructor so it already exists when onAttachToFragment wires listeners and
     * fills values into it.
     */
    public ApplicationBlockingPageFragment m_fragment;

    public ApplicationBlockingPageController() {
        m_fragment = new ApplicationBlockingPageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.setting_blocklist);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuSwitchListener(this);
        m_fragment.setMenuClickListener(this);

        // Both counts come from the data of the last event of each kind, not from a fresh query.
        Integer count = CommandHelper.getLastEventData(GuiEventCode.BLOCKING_EXCEPTIONS_CHANGED);
        m_fragment.setExceptionsCount(count);

        int blockingRules = CommandHelper.getLastEventData(GuiEventCode.BLOCKING_RULES_CHANGED);
        m_fragment.setBlockingRulesCount(blockingRules);

        // Unlike the counts, the unknown-sources state is requested with a command, and its result
        // sets the switch.
        boolean isBlockingUnknown = CommandHelper.send(GuiCmdCode.GET_BLOCK_UNKNOWN_SOURCES).getResult();
        m_fragment.getBlockUnknownSourcesMenuItem().setSwitchEnabled(isBlockingUnknown);

        // The initial count goes through the same handler used for later events, so both paths set
        // it identically; the handler calls size(), so this list must not be null.
        List<ApplicationCompliance> data = CommandHelper.getLastEventData(EventCode.OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED);
        onOutOfComplianceStatusChange(data);

        setPageStatus(ItemStatus.NORMAL);
    }

    @Override
    public void onFragmentClick(int menuId) {
        // Each known menu id opens its own sub-page; any other id is ignored.
        if (R.id.forbid_next_app_menu_item == menuId) {
            navigateToSubPage(ChooseBlockingTypePageController.class);
        } else if (R.id.blocklist_settings_menu_item == menuId) {
            navigateToSubPage(BlocklistSettingsController.class);
        } else if (R.id.exceptions_menu_item_status == menuId) {
            navigateToSubPage(BlockExceptionListController.class);
        } else if (R.id.block_unknown_sources_menu_item == menuId) {
            navigateToSubPage(UnknownSourcesListController.class);
        } else if (R.id.out_of_compliance_menu_item_status == menuId) {
            navigateToSubPage(OutOfComplianceAppsController.class);
        }
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItem) {
        int menuId = menuItem.getMenuId();
        if (R.id.block_unknown_sources_menu_item == menuId) {
            boolean isActive = menuItem.getSwitchEnabled();
            // The switch's new state is sent as the SET_BLOCK_UNKNOWN_SOURCES argument; toggles of
            // other menu items are ignored.
            if (isActive) {
                CommandHelper.send(GuiCmdCode.SET_BLOCK_UNKNOWN_SOURCES, true);
            } else {
                CommandHelper.send(GuiCmdCode.SET_BLOCK_UNKNOWN_SOURCES, false);
            }
        }
    }

    /**
     * Bound to OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED; only the list size is shown, e.g. a list
     * of three apps sets the count to 3.
     */
    @Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onOutOfComplianceStatusChange(List<ApplicationCompliance> data) {
        m_fragment.setOutOfComplianceItemsCount(data.size());
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
