/*
 * Callback contract notified when the wizard's current step, route event or flow event changes.
 */
package app.wizard2;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

public interface StepListener {
	void onStepChanged(WizardStep step);
	void onRouteChanged(WizardEvent route);
	void onFlowChanged(IWizardEvent flow);
}
