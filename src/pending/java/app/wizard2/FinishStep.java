/*
 * Handling any event resets the accessor's navigator; the route and extra bytes are not used.
 */
package app.wizard2;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

public class FinishStep extends WizardStep {
	@Override
	public void handle(ValueStore accessor, IWizardEvent route, byte[] extra) {
		accessor.getNavigator().reset();
	}
}
