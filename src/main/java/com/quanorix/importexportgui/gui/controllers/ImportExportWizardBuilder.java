/*
 * Provides the activation steps that ImportExportBaseWizardBuilder plugs into its import and
 * export wizards: import opens an activation progress page, and export opens the endpoint
 * activation page set up for license export. ExportTreeBuilder builds a new export wizard each
 * time it is called.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;
import com.quanorix.endpoint.gui.activation.ImportActivationProgressController;

import java.util.Map;

public class ImportExportWizardBuilder extends ImportExportBaseWizardBuilder {

    @Override
    public WizardStep createImportActivationSubwizard() {
        // Import activation is a single page step with no extra initial state.
        return Steps.openPage(ImportActivationProgressController.class, 0);
    }

    @Override
    public WizardStep createExportActivationSubwizard() {
        OpenPageStep openPageStep = Steps.openPage(EndpointActivationPageController.class, 0);
        // Sets the page's initial state from ActivationPageController's open params for
        // EXPORT_LICENSE, which puts the activation page in export mode.
        openPageStep.setPageInitialState(ActivationPageController.getOpenParams(ActivationPageMode.EXPORT_LICENSE));
        return openPageStep;
    }

    public static class ExportTreeBuilder implements IWizardTreeBuilder {
        @Override
        public WizardTransition build(Map<IWizardExecutionContext.Key, Object> executionContext) {
            // Ignores the execution context, builds the export wizard with a new builder and wraps
            // it in a direct transition.
            return Transitions.direct(new ImportExportWizardBuilder().buildExportWizard());
        }
    }
}
