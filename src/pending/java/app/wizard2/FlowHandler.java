package app.wizard2;

import app.routes.Action;

/**
 * A handler reports which flows it accepts and is attached to a step context.
 */
public interface FlowHandler {
	boolean accepts(Action flow);
	void onAttach(StepContext stepContext);
}
