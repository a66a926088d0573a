/*
 * Hosts the export wizard: it takes its step tree from ImportExportWizardBuilder.ExportTreeBuilder
 * and declares the admin access right and session authorization as its access requirements.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardPageController;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.utilities.AccessRight;

/**
 * Wizard controller for export wizard
 *
 */
@AnalyticsName("DONT_TRACK")
public class ExportWizardController extends WizardPageController {

    @Override
    public IWizardTreeBuilder getTreeBuilder() {
        // A new builder is created on each call.
        return new ImportExportWizardBuilder.ExportTreeBuilder();
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }
}
