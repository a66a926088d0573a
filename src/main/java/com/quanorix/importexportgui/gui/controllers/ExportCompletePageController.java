/*
 * Runs the last page of the export flow, where the exported file can be handed to another app. On
 * attach it fills the fragment's list from PackageManager.getFilesShareApps(), and choosing an app
 * sends SEND_FILES with its package name. The close button fires IMPORT_EXPORT_FINISHED and then
 * navigates back or, when onWizardPageInit supplied a wizard controller, raises NEXT on that
 * wizard, which the export wizard turns into its final transition.
 */
package com.quanorix.importexportgui.gui.controllers;

import android.view.View;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.importexportcore.common.CmdCode;
import com.quanorix.importexportcore.core.androidapi.PackageManager;
import com.quanorix.importexportgui.R;
import com.quanorix.importexportgui.gui.fragments.ExportCompletePageFragment;

/**
 * Controller for export complete page
 *
 */
@AnalyticsName("ExportCompleted")
public class ExportCompletePageController extends PageController implements IWizardSubPage, IListViewFragment.OnSelectionChangedListener<InstalledApplication> {
    public final ExportCompletePageFragment m_fragment = new ExportCompletePageFragment();
    public IWizardController m_wizardController;

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        m_fragment.setOnFragmentClickListener(this);

        setPageStatus(ItemStatus.NORMAL);
        setHeader(R.string.export_settings_header);

        m_fragment.setFilesSharedApps(PackageManager.getFilesShareApps());
        m_fragment.setOnSelectionListener(this);
        showBottomBarButtons(CommonButtonBarButtons.BUTTON_CLOSE, null);
    }

    /** {@inheritDoc} **/
    @Override
    public void onFragmentClick(int clickedId) {
        super.onFragmentClick(clickedId);

        if (clickedId == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
            CommandHelper.fireEvent(EventCode.IMPORT_EXPORT_FINISHED);
            // Stays null unless onWizardPageInit ran, which is how standalone use is told apart
            // from use inside a wizard.
            if (m_wizardController == null) {
                navigateBack();
            } else {
                m_wizardController.invokeWizardEvent(WizardEvent.NEXT);
            }
        }
    }

    @Override
    public void onWizardPageInit(IWizardController wizardController) {
        m_wizardController = wizardController;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onSelectionChanged(InstalledApplication item, View itemView) {
        // Only a view that became selected sends anything. Clearing every selection right after
        // makes the list act as a one-shot picker, and callbacks for deselected views send
        // nothing.
        if (itemView.isSelected()) {
            CommandHelper.send(CmdCode.SEND_FILES, item.getPackageName());
            m_fragment.getListViewFragment().setAllSelection(false);
        }
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Returns true for every wizard event without acting on it.
        return true;
    }
}
