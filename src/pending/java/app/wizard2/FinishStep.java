package app.wizard2;

import app.routes.Action;
import app.wizard3.Step;

public class FinishStep extends Step {
	@Override
	public void handle(ValueStore accessor, Action route, byte[] extra) {
		accessor.getNavigator().reset();
	}
}
