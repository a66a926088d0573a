package app.wizard2;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import app.wizard3.Step;

public class FinishStep extends Step {
	@Override
	public void handle(ValueStore accessor, IWizardEvent route, byte[] extra) {
		accessor.getNavigator().reset();
	}
}
