/*
 * Shows the applications installed from unknown sources, marked against the current exception
 * rules, and links the source-rules help page. On attach it sets up the list view. refreshPage
 * then sets the header and fills the fragment with the results of two commands.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationListFragment;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

public class UnknownSourcesListController extends ListPageController<InstalledApplication> {

    public ApplicationListFragment m_fragment = new ApplicationListFragment(false);

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setListViewFragment(m_fragment.getListViewFragment());
        setListActionBarEnabled(false);
        setHelpPage(HelpAppControl.RULES_SOURCE);

        refreshPage();
    }

    /**
     * Can be called again to reload the page. Each call re-sends both commands, the application
     * list first and then the exception rules.
     */
    public final void refreshPage() {
        setHeader(R.string.new_source_rule_unknown_source_title);

        m_fragment.setItems(CommandHelper.send(CmdCode.INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES).getResult());
        m_fragment.setExceptions(CommandHelper.send(GuiCmdCode.GET_EXCEPTION_RULES).getResult());
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
