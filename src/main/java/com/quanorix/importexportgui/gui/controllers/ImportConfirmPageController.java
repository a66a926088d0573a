/*
 * Shows the confirmation page before an import, and a NEXT event from the wizard makes doImport
 * send IMPORT_SETTINGS.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.importexportgui.R;
import com.quanorix.importexportgui.gui.fragments.ImportConfirmPageFragment;

/**
 * Controller for import confirmation page.
 *
 */
@AnalyticsName("ImportConfirmPage")
public class ImportConfirmPageController extends PageController implements IWizardSubPage {
    public final ImportConfirmPageFragment m_fragment;

    /**
     * Default constructor.
     *
     */
    public ImportConfirmPageController() {
        super();
        m_fragment = new ImportConfirmPageFragment();
    }

    public void doImport() {
        // Uses the CmdCode from commontools, not the import/export module's own CmdCode, and the
        // command carries no arguments.
        CommandHelper.send(CmdCode.IMPORT_SETTINGS);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.import_export_confirm_header);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setValidationStatusListener(new CommonValidationListener());
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // The import is sent only on NEXT, but every event returns true.
        if (WizardEvent.NEXT == event) {
            doImport();
        }
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * No wizard reference is kept, because this page reacts only to events passed to
     * onWizardEvent.
     */
    @Override
    public void onWizardPageInit(IWizardController wizard) {
    }
}
