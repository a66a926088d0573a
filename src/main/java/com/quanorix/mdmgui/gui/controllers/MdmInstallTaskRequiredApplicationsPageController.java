/*
 * Presents a page asking the user to install a required application, or an update when that
 * application is this app itself. On attach it takes the latest
 * INSTALL_TASK_REQUIRED_APPLICATION_CHANGED data, marks the page as needing attention, and fills
 * the header and fragment. Later events of the same kind replace the stored application, or
 * navigate back when they carry null. The Install button hands the stored download path to the
 * package manager.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.mdmcore.core.common.GuiEventCode;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmgui.R;
import com.quanorix.mdmgui.gui.fragments.MdmInstallTaskRequiredApplicationsPageFragment;

@AnalyticsName("RequiredApplicationPageController")
public class MdmInstallTaskRequiredApplicationsPageController extends PageController {

    /**
     * Unlike the static buttons of the other controllers, this one is an instance field, so each
     * controller creates its own.
     */
    public ActionButton INSTALL_BUTTON = ActionButtonFactory.createButton(0, R.string.mdm_button_install);

    public MdmInstallTaskRequiredApplicationsPageFragment m_fragment = new MdmInstallTaskRequiredApplicationsPageFragment();

    public InstallTaskRequiredApplication m_requiredApplication;

    @Override
    public void onAttachToFragment(PageFragment scr) {
        super.onAttachToFragment(scr);

        m_requiredApplication = CommandHelper.getLastEventData(GuiEventCode.INSTALL_TASK_REQUIRED_APPLICATION_CHANGED);
        // The status is set even when no application data is available yet.
        setPageStatus(ItemStatus.ATTENTION_REQUIRED);

        if (m_requiredApplication != null) {
            if (m_requiredApplication.isOurApp()) {
                scr.setHeader(GuiResources.getString(R.string.mdm_install_update_title));
            } else {
                scr.setHeader(GuiResources.getString(R.string.mdm_install_required_title));
            }

            m_fragment.setRequiredApp(m_requiredApplication);
        }

        // The button is shown whether or not data has arrived; the click is guarded in
        // installAppDirect.
        showBottomBarButtons(null, INSTALL_BUTTON);
    }

    @Override
    public void onFragmentClick(int actionCode) {
        if (actionCode == INSTALL_BUTTON.getCode()) {
            installAppDirect();
        } else {
            super.onFragmentClick(actionCode);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Handler(declaredIn = GuiEventCode.class, key = "INSTALL_TASK_REQUIRED_APPLICATION_CHANGED")
    public void onRequiredApplicationChanged(InstallTaskRequiredApplication requiredApplication) {
        if (requiredApplication != null) {
            m_requiredApplication = requiredApplication;
            m_fragment.setRequiredApp(requiredApplication);
        } else {
            // A null event navigates away without clearing m_requiredApplication, which keeps its
            // previous value.
            navigateBack();
        }
    }

    /**
     * Does nothing if no application is known yet.
     */
    public final void installAppDirect() {
        if (m_requiredApplication != null) {
            AndroidApiServiceManager.get(PackageManager.class).installApplicationDirect(
                    m_requiredApplication.getDownloadFilePath());
        }
    }
}
