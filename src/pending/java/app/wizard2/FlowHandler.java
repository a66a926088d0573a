/*
 * Contract for a handler that says whether it accepts a wizard event and is attached to a step
 * context.
 */
package app.wizard2;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

public interface FlowHandler {
	boolean accepts(IWizardEvent flow);
	void onAttach(StepContext stepContext);
}
