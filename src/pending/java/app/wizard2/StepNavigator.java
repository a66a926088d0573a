/*
 * Contract for getting and setting the flow event, reaching the value store, and resetting
 * navigation.
 */
package app.wizard2;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

public interface StepNavigator {
	void setFlow(IWizardEvent flow);
	IWizardEvent getFlow();
	ValueStore getStore();
	void reset();
}
