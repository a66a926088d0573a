/*
 * Produces a Result pointing at the navigator step after giving that step an empty result for each
 * configured route. The map passed to provide is not read.
 */
package app.wizard2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.routes.Result;
import app.routes.Results;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;

public class RouteResultProvider implements ResultProvider {

	public Set routes;
	public OpenPageStep navigator;

	public RouteResultProvider(OpenPageStep navigator, Collection routes) {
		this.routes = new HashSet();

		// A null collection falls back to NEXT, BACK and SKIP. The HashSet collapses duplicate
		// routes, so each is stored once.
		if (routes == null) {
			this.routes.add(WizardEvent.NEXT);
			this.routes.add(WizardEvent.BACK);
			this.routes.add(WizardEvent.SKIP);
		} else {
			this.routes.addAll(routes);
		}

		this.navigator = navigator;
	}

	@Override
	public Result provide(Map args) {

		for (Object obj : this.routes) {
			WizardEvent navigationAction = (WizardEvent) obj;
			navigator.storeResult(navigationAction, Results.empty());
		}

		return Results.ofStep(navigator);
	}
}
