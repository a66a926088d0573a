/*
 * Supplies the concrete license and permission pages that the abstract step chain builder leaves
 * open, so its export and import chains have real pages to open. ExportFlowFactory ignores its
 * argument map. On every call it builds a new export chain and wraps it in a direct transition.
 */
package importexport;

import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.commongui.gui.wizard.transition.Transitions;

import activation.ActivationFragment;
import app.activation5.ActivationFrontendFragment;
import app.activation5.ActivationStepsFactory;

import java.util.Map;

import app.activation.ui.ActivationSource;

import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.Steps;

import app.wizard2.ResultProvider;

public class DefaultImportExportFlow extends ImportExportFlow {
    @Override
    public WizardStep licenseStep() {
        // The license page opens with an activation fragment state marked as coming from license
        // export.
        return Steps.openPage(ActivationStepsFactory.class, 0).setPageInitialState(ActivationFragment.createFor(ActivationSource.EXPORT_LICENSE));
    }

    @Override
    public WizardStep permissionStep() {
        return Steps.openPage(ActivationFrontendFragment.class, 0);
    }

    public static class ExportFlowFactory implements ResultProvider {
        @Override
        public WizardTransition provide(Map args) {
            return Transitions.direct(new DefaultImportExportFlow().buildExportFlow());
        }
    }
}
