package app.wizard2;

import app.routes.Action;
import app.routes.DeviceAdminActions;
import app.wizard3.Step;

/**
 * Receives notice when the active step, route or flow changes.
 */
public interface StepListener {
	void onStepChanged(Step step);
	void onRouteChanged(DeviceAdminActions route);
	void onFlowChanged(Action flow);
}
