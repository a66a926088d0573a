/*
 * Drives the uninstall page. On attach it sets the page title, disables the action bar's up button
 * and sends the uninstall command. When the page returns to the foreground, it removes the app
 * from the recent tasks list and kills its own process before the base foreground handling is
 * called. Back navigation does nothing, so the user cannot leave the page by going back.
 */
package com.quanorix.settingsgui.gui.settings.controller;

import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.settings.R;
import com.quanorix.settingsgui.gui.settings.fragments.UninstallPageFragment;
import com.quanorix.utilities.AccessRight;

/**
 * Controller for Uninstall page
 */
@AnalyticsName("Uninstall")
public class UninstallPageController extends PageController {
    /**
     * Created with the controller; getFragment returns this same instance on every call.
     */
    public UninstallPageFragment m_fragment = new UninstallPageFragment();

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.USER;
    }

    /**
     * Do nothing on back navigation
     */
    @Override
    public void navigateBack() {}

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.menu_uninstall);
        // Together with the empty navigateBack, this leaves no in-app way off the page.
        getPageFrameFragment().getActionBar().setUpButtonEnabled(false);

        CommandHelper.send(CmdCode.UNINSTALL_APPLICATION);
    }

    @Override
    public void onForeground() {
        GuiTools.clearFromRecents();
        ApplicationComponents.getAndroidApi(Processes.class).killCurrentProcess();
        super.onForeground();
    }

    @Override
    public UninstallPageFragment getFragment() {
        return m_fragment;
    }
}
