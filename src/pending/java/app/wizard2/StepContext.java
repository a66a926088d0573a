/*
 * Extends step navigation with access to the route state listener and the flow's screen.
 */
package app.wizard2;

import app.base3.BaseScreen;
import app.base3.StateChangeListener;

public interface StepContext extends StepNavigator {
	StateChangeListener getRouteState();
	BaseScreen getFlowState();
}
