package app.wizard2;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.wizard3.Step;

/**
 * Receives notice when the active step, route or flow changes.
 */
public interface StepListener {
	void onStepChanged(Step step);
	void onRouteChanged(WizardEvent route);
	void onFlowChanged(IWizardEvent flow);
}
