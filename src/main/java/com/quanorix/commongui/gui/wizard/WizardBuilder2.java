/*
 * Builds a wizard's step graph from named references, so a transition can be declared before the
 * step it leads to exists. Steps are kept in one map, both under caller-chosen names and under
 * reserved keys for the current, previous, first, back and about-to-be-appended step. Each
 * declared transition becomes a rule of two nodes. If both nodes resolve through the map, the
 * transition is set on the source step at once; otherwise the rule is cached and retried whenever
 * appendStep or setStepReference changes the map.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WizardBuilder2 {
	/**
	 * Names a step either by a reference looked up later in the map or by the step itself; once
	 * m_step is set, the reference is no longer consulted.
	 */
	public static class TransitionNode {
		public TransitionNode(String stepReference) {
			m_stepReference = stepReference;
		}

		public TransitionNode(WizardStep resolvedStep) {
			m_step = resolvedStep;
		}

		public final boolean isResolved() {
			return m_step != null;
		}

		public void setStep(WizardStep step) {
			m_step = step;
		}

		public String m_stepReference;
		public WizardStep m_step;
	}

	public static class TransitionRule {
		public TransitionRule(TransitionNode fromNode, WizardEvent event, TransitionNode toNode) {
			m_fromNode = fromNode;
			m_event = event;
			m_toNode = toNode;
		}

		public final boolean isResolved() {
			return m_fromNode.isResolved() && m_toNode.isResolved();
		}

		@Override
		public String toString() {
			// Only references are printed, so a node built from a WizardStep shows as null.
			return m_fromNode.m_stepReference + " -> [" + m_event.getName() + "] -> "
					+ m_toNode.m_stepReference;
		}

		public TransitionNode m_fromNode;
		public WizardEvent m_event;
		public TransitionNode m_toNode;
	}

	/**
	 * Rules still waiting for one of their steps; a rule leaves the list only once it is resolved
	 * and applied.
	 */
	public List<TransitionRule> m_unresolvedRules = new ArrayList<TransitionRule>();
	/**
	 * Caller names and the reserved keys share this map, so a caller name equal to a reserved key
	 * overwrites that entry.
	 */
	public Map<String, WizardStep> m_referredSteps = new HashMap<String, WizardStep>();

	private static final String CURRENT_STEP_REFERENCE = "CURRENT_STEP_REFERENCE";
	private static final String NEXT_STEP_REFERENCE = "NEXT_STEP_REFERENCE";
	private static final String FIRST_STEP_REFERENCE = "FIRST_STEP_REFERENCE";
	private static final String PREVIOUS_STEP_REFERENCE = "PREVIOUS_STEP_REFERENCE";

	private static final String PREVIOUS_BACK_STEP_REFERENCE = "PREVIOUS_BACK_STEP_REFERENCE";

	public WizardBuilder2() {
		// The back reference starts as a final step, so it is set before any setAsCurrentBackStep
		// call.
		saveStepReference(PREVIOUS_BACK_STEP_REFERENCE, Steps.finalStep());
	}

	/**
	 * Sets the transition directly without a rule; before any step is appended or set as current,
	 * getCurrentStep returns null and this call throws NullPointerException.
	 */
	public WizardBuilder2 appendRuntimeBackTransition(WizardEvent wizardEvent) {
		WizardStep currentStep = getCurrentStep();
		currentStep.setTransition(wizardEvent, new WizardInterpreter.DefaultBackTransition(
				currentStep));

		return this;
	}

	public WizardBuilder2 appendStep(String stepReference, WizardStep step) {
		// The name is stored before appending, so the resolution passes in appendStep can already
		// wire cached rules that name this step.
		saveStepReference(stepReference, step);

		this.appendStep(step);

		return this;
	}

	/**
	 * Adds a transition from the current step.
	 * <p/>
	 * If the referred step is not known yet, the rule is cached until it can be resolved.
	 */
	public WizardBuilder2 appendTransition(WizardEvent wizardEvent, String referredStep) {
		// The source node resolves on the first attempt when a current step exists, so it stays
		// bound to today's current step even if the target arrives much later; with no current
		// step yet, it binds to whatever step is current when it finally resolves.
		TransitionRule rule = createRule(CURRENT_STEP_REFERENCE, wizardEvent, referredStep);
		this.appendTransition(rule);

		return this;
	}

	/**
	 * Adds a transition from the current step.
	 */
	public WizardBuilder2 appendTransition(WizardEvent wizardEvent, WizardStep step) {
		TransitionRule rule = createRule(CURRENT_STEP_REFERENCE, wizardEvent, step);
		this.appendTransition(rule);

		return this;
	}

	/**
	 * Both ends are names; the transition is applied once both names are in the map.
	 */
	public WizardBuilder2 appendTransition(String fromStep, WizardEvent wizardEvent,
			String toStep) {
		TransitionRule rule = createRule(fromStep, wizardEvent, toStep);
		this.appendTransition(rule);

		return this;
	}

	public WizardStep getCurrentStep() {
		return m_referredSteps.get(CURRENT_STEP_REFERENCE);
	}

	public WizardStep getFirstStep() {
		return m_referredSteps.get(FIRST_STEP_REFERENCE);
	}

	public final TransitionRule createRule(String fromStep, WizardEvent wizardEvent, WizardStep step) {
		return new TransitionRule(new TransitionNode(fromStep), wizardEvent,
				new TransitionNode(step));
	}

	public final TransitionRule createRule(String fromStep, WizardEvent wizardEvent, String toStep) {
		return new TransitionRule(new TransitionNode(fromStep), wizardEvent,
				new TransitionNode(toStep));
	}

	/**
	 * Any time new step is appended, it is now considered as current step.
	 */
	public WizardBuilder2 appendStep(WizardStep step) {
		// In the first pass the new step is visible only under the next-step key, so a rule on the
		// old current step that names that key as its target is wired to the new step. The key is
		// then removed so that later rules don't match it.
		saveStepReference(NEXT_STEP_REFERENCE, step);

		tryResolveRules(); // NEXT

		m_referredSteps.remove(NEXT_STEP_REFERENCE);

		// The old current step becomes the previous step, and the first step is recorded only
		// once.
		saveStepReference(PREVIOUS_STEP_REFERENCE, getCurrentStep());
		saveStepReference(CURRENT_STEP_REFERENCE, step);

		if (!m_referredSteps.containsKey(FIRST_STEP_REFERENCE)) {
			saveStepReference(FIRST_STEP_REFERENCE, step);
		}

		// The second pass resolves rules that name the previous, current or first key, using the
		// new values.
		tryResolveRules(); // PREVIOUS + CURRENT

		return this;
	}

	public final void appendTransition(TransitionRule rule) {
		// A rule that resolves at once is applied and never stored.
		if (!tryResolveRule(rule)) {
			Logger.verbose(WizardBuilder2.class, "cached rule: ", rule.toString());
			m_unresolvedRules.add(rule);
		}
	}

	public final void saveStepReference(String referenceName, WizardStep step) {
		m_referredSteps.put(referenceName, step);
	}

	/**
	 * Makes an already referred step the current one.
	 */
	public WizardBuilder2 setAsCurrentStep(String referenceName) {
		// An unknown name only logs an error and leaves the current step unchanged.
		if (m_referredSteps.containsKey(referenceName)) {
			saveStepReference(CURRENT_STEP_REFERENCE, m_referredSteps.get(referenceName));
		}
		else {
			Logger.error(WizardBuilder2.class,
					"setAsCurrentStep(), referred step must be known at this moment");
		}
		return this;
	}

	public WizardBuilder2 setAsCurrentBackStep() {
		saveStepReference(PREVIOUS_BACK_STEP_REFERENCE, getCurrentStep());

		return this;
	}

	/**
	 * Unlike appendStep, this moves neither the previous nor the first step and does not retry
	 * cached rules.
	 */
	public WizardBuilder2 setAsCurrentStep(WizardStep step) {
		saveStepReference(CURRENT_STEP_REFERENCE, step);
		return this;
	}

	/**
	 * Unlike saveStepReference, this retries the cached rules at once, so rules waiting on this
	 * name are applied now.
	 */
	public void setStepReference(String referenceName, WizardStep step) {
		m_referredSteps.put(referenceName, step);
		tryResolveRules();
	}

	public final void tryResolveNode(TransitionNode node) {
		if (!node.isResolved()) {
			// A name missing from the map leaves the node unresolved for a later attempt.
			WizardStep referredStep = m_referredSteps.get(node.m_stepReference);
			if (referredStep != null) {
				node.setStep(referredStep);
				Logger.verbose(WizardBuilder2.class, "resolved node: ", node.m_stepReference);
			}
		}
	}

	public final boolean tryResolveRule(TransitionRule rule) {
		this.tryResolveNode(rule.m_fromNode);
		this.tryResolveNode(rule.m_toNode);

		if (rule.isResolved()) {
			rule.m_fromNode.m_step.setTransition(rule.m_event, Transitions.direct(rule.m_toNode.m_step));
			Logger.verbose(WizardBuilder2.class, "resolved rule: ", rule.toString());
			return true;
		}

		return false;
	}

	public final void tryResolveRules() {
		// Resolved rules are removed through the iterator, which lets the list shrink while it is
		// walked without a ConcurrentModificationException.
		Iterator<TransitionRule> iterator = m_unresolvedRules.iterator();
		while (iterator.hasNext()) {
			TransitionRule rule = iterator.next();
			if (tryResolveRule(rule)) {
				iterator.remove();
			}

		}
	}

}
