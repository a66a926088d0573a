/*
 * Builds a linear chain of wizard steps while tracking the first, previous and current steps plus
 * a marked step. chainFrom and chainWithRoute advance the current step and store a route from the
 * previous step to the new one. A new step that is not a FinalStep also gets a BACK route to the
 * marked step and becomes the mark. The Origin and StepSource enums choose which step receives a
 * result and which step it leads to.
 */
package app.wizard2;

import com.quanorix.logger.Logger;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.routes.Result;
import app.routes.Results;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.FinalStep;

public class StepChainBuilder {

	public WizardStep first = null;
	public WizardStep previous = null;
	public WizardStep current = null;
	public WizardStep marked = null;

	/**
	 * Returns a copy whose current is the other builder's first step and whose previous is this
	 * builder's current. The other builder's previous and current steps, and its mark when set,
	 * are applied to this builder, not to the copy.
	 */
	public StepChainBuilder merge(StepChainBuilder builder) {
		StepChainBuilder chain = copy();
		chain.setCurrent(builder.getFirst());
		if (builder.getCurrent() != null) {
			if (previous != null)
				setCurrent(builder.previous);
			setCurrent(builder.current);
		}
		WizardStep step = builder.marked;
		if (step != null)
			marked = step;
		return chain;
	}

	/**
	 * FROM_PREVIOUS stores NEXT on previous, leading to current. FROM_CURRENT stores BACK on
	 * current, leading to the marked step, or an empty result when nothing is marked.
	 */
	public StepChainBuilder routeFrom(Origin origin) {
		WizardEvent route = routeFor(origin);
		return routeFromTo(origin, route);
	}

	public StepChainBuilder stepFrom(Origin origin, StepSource source) {
		WizardEvent route = routeFor(origin);
		Result result = resultFor(source);
		return putResult(origin, route, result);
	}

	public StepChainBuilder routeFromTo(Origin origin, WizardEvent route) {
		Result result = resultFor(stepFor(origin));
		return putResult(origin, route, result);
	}

	public StepChainBuilder stepFromRoute(Origin origin, WizardEvent route, StepSource source) {
		Result result = resultFor(source);
		return putResult(origin, route, result);
	}

	/**
	 * A null result is logged but still stored. When the chosen step is null, as previous is
	 * before the second setCurrent, nothing is stored.
	 */
	public StepChainBuilder putResult(Origin origin, WizardEvent route, Result result) {
		WizardStep step = null;

		if (result == null)
			Logger.verbose(getClass(), "66b689855b3feba59f526b4c1e8900acdadc67d7d404f775745ba92e3d5a80f1");

		switch (origin) {
		case FROM_PREVIOUS:
			step = previous;
			break;
		case FROM_CURRENT:
			step = current;
			break;
		default:
			break;
		}

		if (step != null)
			step.storeResult(route, result);

		return this;
	}

	public StepChainBuilder resultFrom(Origin origin, Result result) {
		WizardEvent route = routeFor(origin);
		return putResult(origin, route, result);
	}

	/**
	 * The previous step reaches the new one through NEXT.
	 */
	public StepChainBuilder chainFrom(WizardStep step) {
		WizardEvent route = WizardEvent.NEXT;
		chainWithRoute(step, route);
		return this;
	}

	/**
	 * setCurrent must run first so that previous holds the old step, which then gets route to the
	 * new one. A step that is not a TargetStep also gets BACK back to the marked step,
	 * and then becomes the mark.
	 */
	public StepChainBuilder chainWithRoute(WizardStep step, WizardEvent route) {
		// Example with A current and marked: chainWithRoute(B, NEXT) stores NEXT to B on A, then
		// BACK to A on B, and marks B. For the very first step, previous is null, so no forward
		// route is stored.
		setCurrent(step);
		routeFromTo(Origin.FROM_PREVIOUS, route);

		if (!(step instanceof FinalStep))
			routeFrom(Origin.FROM_CURRENT).markPrevious();

		return this;
	}

	/**
	 * first is set by the first call and is never changed afterwards.
	 */
	public StepChainBuilder setCurrent(WizardStep step) {
		this.previous = this.current;
		this.current = step;
		if (this.first == null)
			this.first = step;
		return this;
	}

	public WizardStep getCurrent() {
		return this.current;
	}

	public final Result getDefaultResult() {
		return Results.ofDefaultPrevious(this.current);
	}

	public final WizardEvent routeFor(Origin origin) {
		WizardEvent route = null;
		switch (origin) {
		case FROM_PREVIOUS:
			route = WizardEvent.NEXT;
			break;
		case FROM_CURRENT:
			route = WizardEvent.BACK;
			break;
		default:
			break;
		}
		return route;
	}

	public final StepSource stepFor(Origin origin) {
		StepSource source = null;
		switch (origin) {
		case FROM_PREVIOUS:
			source = StepSource.CURRENT_STEP;
			break;
		case FROM_CURRENT:
			source = StepSource.DIRECT_PREVIOUS_STEP;
			break;
		default:
			break;
		}
		return source;
	}

	public Result getPreviousResult() {
		if (this.marked != null)
			return Results.ofStep(this.marked);
		else
			return Results.empty();
	}

	public final Result resultFor(StepSource source) {
		Result result = null;
		switch (source) {
		case CURRENT_STEP:
			result = Results.ofStep(this.current);
			break;
		case DIRECT_PREVIOUS_STEP:
			result = getPreviousResult();
			break;
		case DEFAULT_PREVIOUS_STEP:
			result = getDefaultResult();
			break;
		default:
			break;
		}
		return result;
	}

	public WizardStep getFirst() {
		return this.first;
	}

	public StepChainBuilder markPrevious() {
		this.marked = this.current;
		return this;
	}

	/**
	 * Only current carries over, plus marked when it is the same step. first and previous start
	 * null, so the copy's next setCurrent makes that step its first and this current its previous.
	 */
	public StepChainBuilder copy() {
		StepChainBuilder copy = new StepChainBuilder();
		copy.current = this.current;

		if (this.current == this.marked)
			copy.marked = this.marked;

		return copy;
	}

	public enum StepSource {

		CURRENT_STEP,
		DIRECT_PREVIOUS_STEP,
		DEFAULT_PREVIOUS_STEP;

		public static StepSource[] allSources() {
			return new StepSource[] { CURRENT_STEP, DIRECT_PREVIOUS_STEP, DEFAULT_PREVIOUS_STEP };
		}
	}

	public enum Origin {

		FROM_PREVIOUS,
		FROM_CURRENT;

		public static Origin[] allOrigins() {
			return new Origin[] { FROM_PREVIOUS, FROM_CURRENT };
		}
	}
}
