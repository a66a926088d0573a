package app.wizard2;

import app.routes.Action;

/**
 * Holds the active flow and its store. FinishStep calls reset.
 */
public interface StepNavigator {
	void setFlow(Action flow);
	Action getFlow();
	ValueStore getStore();
	void reset();
}
