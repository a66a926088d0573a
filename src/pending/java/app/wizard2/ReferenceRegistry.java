/*
 * Wires wizard steps together by name. references maps names such as CURRENT_STEP_REFERENCE to
 * steps. Each PendingRoute joins a from slot and a to slot through an event. A route is stored on
 * its from step as soon as both slots can be bound, either when it is added or on a later
 * resolvePending. setCurrentStep advances the named current, previous and first references and
 * retries pending routes around that change.
 */
package app.wizard2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.routes.Result;
import app.routes.Results;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.Steps;

public class ReferenceRegistry {

	public List pending;
	public Map references;

	public ReferenceRegistry() {
		this.pending = new ArrayList();
		this.references = new HashMap();
		// Seeded so that routes naming the back-step reference resolve to the final step until
		// markBackStep replaces it.
		storeReference("PREVIOUS_BACK_STEP_REFERENCE", Steps.finalStep());
	}

	/**
	 * Needs a current step, which exists only after setCurrentStep or addReference has run.
	 */
	public ReferenceRegistry routeToCurrent(WizardEvent route) {
		WizardStep step = getCurrentStep();
		Result result = new ResultSources.RootStateSource(step);
		step.storeResult(route, result);
		return this;
	}

	/**
	 * A slot starts with either a name or a step. Once resolveSlot binds a step, the slot keeps it
	 * even if the named reference later changes.
	 */
	public static class ReferenceSlot {

		public String name;
		public WizardStep step;

		public ReferenceSlot(String name) {
			this.name = name;
		}

		public ReferenceSlot(WizardStep step) {
			this.step = step;
		}

		public static boolean isResolved(ReferenceSlot slot) {
			return slot.hasStep();
		}

		public final boolean hasStep() {
			return this.step != null;
		}

		public void bindStep(WizardStep step) {
			this.step = step;
		}
	}

	public static class PendingRoute {

		public ReferenceSlot from;
		public WizardEvent route;
		public ReferenceSlot to;

		public PendingRoute(ReferenceSlot from, WizardEvent route, ReferenceSlot to) {
			this.from = from;
			this.route = route;
			this.to = to;
		}

		public static boolean isReady(PendingRoute pendingRoute) {
			return pendingRoute.isReady();
		}

		public final boolean isReady() {
			return ReferenceSlot.isResolved(this.from) && ReferenceSlot.isResolved(this.to);
		}

		@Override
		public String toString() {
			return this.from.name + " -> [" + this.route.getName() + "] -> " + this.to.name;
		}
	}

	public ReferenceRegistry addReference(String name, WizardStep step) {
		storeReference(name, step);
		setCurrentStep(step);
		return this;
	}

	/**
	 * Example: A is current, and a route waits from A through NEXT to NEXT_STEP_REFERENCE.
	 * setCurrentStep(B) first stores B under that name, and resolvePending gives A a result
	 * leading to B. The name is then removed, so later routes cannot bind to B through it. A
	 * becomes previous and B becomes current; first is set only on the first call.
	 */
	public ReferenceRegistry setCurrentStep(WizardStep step) {
		// Routes pointing at the upcoming step are resolved before it becomes current.
		storeReference("NEXT_STEP_REFERENCE", step);
		resolvePending();
		this.references.remove("NEXT_STEP_REFERENCE");
		storeReference("PREVIOUS_STEP_REFERENCE", getCurrentStep());
		storeReference("CURRENT_STEP_REFERENCE", step);

		if (!this.references.containsKey("FIRST_STEP_REFERENCE"))
			storeReference("FIRST_STEP_REFERENCE", step);

		// Second pass binds routes that name the current, previous or first reference now that
		// those hold their new steps.
		resolvePending();
		return this;
	}

	public ReferenceRegistry addNamedRoute(String stepRef, WizardEvent route, String refName) {
		PendingRoute pendingRoute = pendingNamed(stepRef, route, refName);
		addPending(pendingRoute);
		return this;
	}

	public ReferenceRegistry addCurrentRoute(WizardEvent route, String refName) {
		PendingRoute route2 = pendingNamed("CURRENT_STEP_REFERENCE", route, refName);
		addPending(route2);
		return this;
	}

	public ReferenceRegistry addStepRoute(WizardEvent route, WizardStep step) {
		PendingRoute route2 = pendingStep("CURRENT_STEP_REFERENCE", route, step);
		addPending(route2);
		return this;
	}

	/**
	 * When both ends are already known, the route is stored at once. Otherwise it waits in
	 * pending, and a route whose names are never stored stays there.
	 */
	public final void addPending(PendingRoute pendingRoute) {
		if (!tryResolve(pendingRoute)) {
			this.pending.add(pendingRoute);
		}
	}

	public final PendingRoute pendingNamed(String stepRef, WizardEvent route, String refName) {
		return new PendingRoute(new ReferenceSlot(stepRef), route, new ReferenceSlot(refName));
	}

	public final PendingRoute pendingStep(String stepRef, WizardEvent route, WizardStep step) {
		return new PendingRoute(new ReferenceSlot(stepRef), route, new ReferenceSlot(step));
	}

	public WizardStep getCurrentStep() {
		return (WizardStep) this.references.get("CURRENT_STEP_REFERENCE");
	}

	public WizardStep getFirstStep() {
		return (WizardStep) this.references.get("FIRST_STEP_REFERENCE");
	}

	public final void storeReference(String name, WizardStep step) {
		this.references.put(name, step);
	}

	public ReferenceRegistry markBackStep() {
		storeReference("PREVIOUS_BACK_STEP_REFERENCE", getCurrentStep());
		return this;
	}

	/**
	 * Unlike setCurrentStep, this leaves previous and first unchanged and retries no pending
	 * routes.
	 */
	public ReferenceRegistry setCurrentReference(WizardStep step) {
		storeReference("CURRENT_STEP_REFERENCE", step);
		return this;
	}

	public void putAndResolve(String name, WizardStep step) {
		this.references.put(name, step);
		resolvePending();
	}

	/**
	 * Uses the reference value at call time. An unknown name leaves the slot unbound, so
	 * tryResolve reports not ready.
	 */
	public final void resolveSlot(ReferenceSlot slot) {
		if (!ReferenceSlot.isResolved(slot)) {
			WizardStep step = (WizardStep) this.references.get(slot.name);
			if (step != null)
				slot.bindStep(step);
		}
	}

	public final boolean tryResolve(PendingRoute pendingRoute) {
		resolveSlot(pendingRoute.from);
		resolveSlot(pendingRoute.to);
		if (PendingRoute.isReady(pendingRoute)) {
			// The from step gains a result that leads to the to step for this route's event.
			pendingRoute.from.step.storeResult(pendingRoute.route, Results.ofStep(pendingRoute.to.step));
			return true;
		}
		return false;
	}

	public final void resolvePending() {
		Iterator it = this.pending.iterator();
		// Removing through the iterator drops resolved routes during the scan without a
		// ConcurrentModificationException.
		while (it.hasNext()) {
			PendingRoute route = (PendingRoute) it.next();
			if (tryResolve(route))
				it.remove();
		}
	}
}
