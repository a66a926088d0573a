/*
 * Lists required applications that are not installed and lets the user start installing one. On
 * attach, it fills the fragment from the last MISSING_APPLICATIONS_LIST_CHANGED event data. The
 * same method is registered as the handler for that event, so the list and the page status follow
 * each later change. Picking an item sends the install command for that rule.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.gui.fragments.RequiredApplicationsFragment;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * GUI controller for list of required applications
 */
public class RequiredApplicationsController extends PageController implements ListPageController.OnItemPickedListener<RequiredApplicationRule> {

    public RequiredApplicationsFragment m_fragment = new RequiredApplicationsFragment();

    /**
     * Static, so other code, such as the missing-application notification, can point to this page
     * without an instance.
     */
    public static GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.APPLICATION_CONTROL, RequiredApplicationsController.class);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // The fragment reports picks back to onItemPicked on this controller.
        m_fragment.setOnItemPickedListener(this);

        setHeader(R.string.required_application_unsatisfied_notification);
        // Reusing the last event's data lets the page show the current state at once, instead of
        // waiting for the next event.
        List<RequiredApplicationRule> missingApplications = CommandHelper.getLastEventData(EventCode.MISSING_APPLICATIONS_LIST_CHANGED);
        onMissingApplicationsChanged(missingApplications);
    }

    @Handler(declaredIn = EventCode.class, key = "MISSING_APPLICATIONS_LIST_CHANGED")
    public void onMissingApplicationsChanged(List<RequiredApplicationRule> data) {
        m_fragment.setMissingApplications(data);
        if (data.size() == 0) {
            setPageStatus(ItemStatus.NORMAL);
        } else {
            setPageStatus(ItemStatus.ATTENTION_REQUIRED);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onItemPicked(RequiredApplicationRule data) {
        // Only sends the command. The list is not changed here; it is updated only through
        // onMissingApplicationsChanged.
        CommandHelper.send(CmdCode.INSTALL_REQUIRED_APP, data);
    }
}
