/*
 * Runs the export page where the user sets the file name and chooses whether to include the
 * license. On attach it sets up the header, help page and validation, and it proposes a generated
 * file name. On Continue it sends ENDPOINT_EXPORT_SETTINGS with the name and the license flag,
 * records the flag in the wizard runtime context and moves to the next step.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.importexportcore.common.CmdCode;
import com.quanorix.importexportcore.common.HelpImportExport;
import com.quanorix.importexportcore.core.entities.ExportSettingsParams;
import com.quanorix.importexportgui.R;
import com.quanorix.importexportgui.gui.fragments.ExportSettingsPageFragment;

/**
 * Controller for export page
 *
 */
@AnalyticsName("ExportPasswordPage")
public class ExportSettingsPageController extends WizardSubPageController {
    public final ExportSettingsPageFragment m_fragment;
    /**
     * Set by onRestoreState, so that a later attach does not replace the file name with a newly
     * generated one.
     */
    public Boolean m_wasDeviceRotated;

    /**
     * Default constructor.
     *
     */
    public ExportSettingsPageController() {
        super();
        m_fragment = new ExportSettingsPageFragment();
        m_wasDeviceRotated = false;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.export_settings_header);
        setHelpPage(HelpImportExport.EXPORT_SETTINGS);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setValidationStatusListener(new PageController.CommonValidationListener());

        if (!m_wasDeviceRotated) {
            m_fragment.setFileName(ImportExportHelper.generateSettingsFileName());
        }
        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_CONTINUE);
    }

    public final void onContinue() {
        boolean isLicenseEnabled = m_fragment.isAddLicenseEnabled();

        CommandHelper.send(CmdCode.ENDPOINT_EXPORT_SETTINGS, new ExportSettingsParams(m_fragment.getFileName(), isLicenseEnabled));
        // Stored before navigateNext so that the export activation sub-wizard, which is visible
        // only when EXPORT_LICENSE is true, sees this choice.
        getWizard().getExecutionContext().setRuntimeValue(ImportExportBaseWizardBuilder.EXPORT_LICENSE, isLicenseEnabled);
        navigateNext();
    }

    @Override
    public void onFragmentClick(int clickedId) {
        // Continue is handled here and is not passed to the base class; every other id goes to the
        // base handler.
        if (clickedId == CommonButtonBarButtons.BUTTON_CONTINUE.getCode()) {
            onContinue();
        } else {
            super.onFragmentClick(clickedId);
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        m_wasDeviceRotated = true;
        super.onRestoreState(state);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
