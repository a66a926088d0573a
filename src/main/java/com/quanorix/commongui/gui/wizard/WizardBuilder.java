/*
 * Wires wizard steps into a chain one at a time, tracking the first, previous, current and back
 * step and setting transitions on them as steps arrive. connectWithStep moves the current step
 * forward and binds NEXT from the previous step to the new one. Unless the new step is a
 * FinalStep, it also binds BACK from the new step to the recorded back step and then makes the new
 * step the back step. The buildTransition overloads fill in a default event and target from the
 * StepType, and the three-argument form does the binding.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.step.FinalStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.logger.Logger;

@Deprecated
public class WizardBuilder {
	/**
	 * Set only by the first currentStep call on this builder; a builder made by subtree starts
	 * with it null, so its first currentStep call fills it.
	 */
	public WizardStep m_firstStep = null;
	public WizardStep m_previousStep = null;
	public WizardStep m_currentStep = null;
	/**
	 * Target of BACK transitions built with DIRECT_PREVIOUS_STEP; while it is null,
	 * getDirectBackTransition returns Transitions.directFinal() instead.
	 */
	public WizardStep m_currentBackStep = null;

	public enum TargetType {
		CURRENT_STEP, DIRECT_PREVIOUS_STEP, DEFAULT_PREVIOUS_STEP
	}

	public enum StepType {
		FROM_PREVIOUS, FROM_CURRENT
	}

	/**
	 * Calls setDefaultBackTransition on to and returns it, so several calls can be nested or
	 * chained along a path.
	 */
	public static WizardStep connectTwoSteps(WizardEvent fromEvent, WizardStep from, WizardStep to) {
		from.setTransition(fromEvent, Transitions.direct(to));
		to.setDefaultBackTransition();

		return to;
	}

	/**
	 * The subtree starts at this builder's current step and then moves to builder's first step, so
	 * its previous step is this builder's current one. This builder then steps through builder's
	 * previous and current steps, ending with the same previous and current as builder. A non-null
	 * back step of builder replaces this one's. The subtree is returned, not this builder.
	 */
	public WizardBuilder append(WizardBuilder builder) {
		WizardBuilder result = subtree();

		result.currentStep(builder.getFirstStep());

		if (builder.getCurrentStep() != null) {
			if (builder.m_previousStep != null) {
				this.currentStep(builder.m_previousStep);
			}

			this.currentStep(builder.m_currentStep);
		}

		if (builder.m_currentBackStep != null) {
			m_currentBackStep = builder.m_currentBackStep;
		}

		return result;
	}

	/**
	 * FROM_CURRENT defaults to BACK toward the back step; FROM_PREVIOUS defaults to NEXT toward
	 * the current step.
	 */
	public WizardBuilder buildTransition(StepType stepType) {
		this.buildTransition(stepType, this.getDefaultEvent(stepType));
		return this;
	}

	public WizardBuilder connectWithStep(WizardStep step) {
		this.connectWithStep(step, WizardEvent.NEXT);
		return this;
	}

	/**
	 * The old current step becomes the previous step. Calling this with A and then B on a new
	 * builder leaves first = A, previous = A and current = B.
	 */
	public WizardBuilder currentStep(WizardStep step) {

		m_previousStep = m_currentStep;
		m_currentStep = step;

		if (m_firstStep == null) {
			m_firstStep = step;
		}

		return this;
	}

	public WizardStep getCurrentStep() {
		return m_currentStep;
	}

	public WizardBuilder setAsCurrentBackStep() {
		m_currentBackStep = m_currentStep;
		return this;
	}

	/**
	 * The new builder has null first and previous steps. The back step is carried over only when
	 * the current step is itself the back step, for example right after setAsCurrentBackStep.
	 */
	public WizardBuilder subtree() {
		WizardBuilder tree = new WizardBuilder();
		tree.m_currentStep = m_currentStep;

		if (m_currentStep == m_currentBackStep) {
			tree.m_currentBackStep = m_currentBackStep;
		}

		return tree;
	}

	public WizardBuilder buildTransition(StepType stepType, TargetType targetType) {
		this.buildTransition(stepType, this.getDefaultEvent(stepType), this.getDirectTransition(targetType));
		return this;
	}

	/**
	 * Example with current A and new step B: previous becomes A and A gets NEXT -> direct(B). If B
	 * is not a FinalStep, B gets BACK -> the current back step (or directFinal when none is
	 * recorded), and B then becomes the back step for the next step.
	 */
	public WizardBuilder connectWithStep(WizardStep step, WizardEvent fromEvent) {

		currentStep(step);

		// On a fresh builder the previous step is null, so nothing is bound for the first step.
		buildTransition(StepType.FROM_PREVIOUS, fromEvent);

		// The BACK transition has to be built before setAsCurrentBackStep, or the new step's BACK
		// would point at the step itself.
		if (!(step instanceof FinalStep)) {
			buildTransition(StepType.FROM_CURRENT);
			setAsCurrentBackStep();
		}

		return this;
	}

	public WizardBuilder buildTransition(StepType stepType, WizardEvent event) {
		this.buildTransition(stepType, event, this.getDirectTransition(this.getDefaultTargetType(stepType)));
		return this;
	}

	public WizardBuilder buildTransition(StepType stepType, WizardEvent event, TargetType targetType) {
		this.buildTransition(stepType, event, getDirectTransition(targetType));
		return this;
	}

	public WizardBuilder buildTransition(StepType stepType, WizardTransition wizardTransition) {
		this.buildTransition(stepType, this.getDefaultEvent(stepType), wizardTransition);
		return this;
	}

	public WizardBuilder buildTransition(StepType stepType, WizardEvent event, WizardTransition wizardTransition) {

		if (wizardTransition == null) {
			Logger.error(this.getClass(), "buildTransition() - invalid arguments");
		}

		// FROM_CURRENT binds on the current step and FROM_PREVIOUS on the previous one; when the
		// chosen step is null, nothing is bound.
		WizardStep stepToBind = null;
		switch (stepType) {
			case FROM_CURRENT:
				stepToBind = m_currentStep;
				break;
			case FROM_PREVIOUS:
				stepToBind = m_previousStep;
				break;
		}

		if (stepToBind != null) {
			stepToBind.setTransition(event, wizardTransition);
		}

		return this;
	}

	public final WizardEvent getDefaultEvent(StepType stepType) {
		WizardEvent result = null;

		switch (stepType) {
			case FROM_CURRENT:
				result = WizardEvent.BACK;
				break;
			case FROM_PREVIOUS:
				result = WizardEvent.NEXT;
				break;
		}

		return result;
	}

	public final TargetType getDefaultTargetType(StepType stepType) {
		TargetType result = null;

		switch (stepType) {
			case FROM_CURRENT:
				result = TargetType.DIRECT_PREVIOUS_STEP;
				break;
			case FROM_PREVIOUS:
				result = TargetType.CURRENT_STEP;
				break;
		}

		return result;
	}

	/**
	 * Each target is read from the fields at call time, so later currentStep calls don't change a
	 * transition already built.
	 */
	public final WizardTransition getDirectTransition(TargetType targetType) {
		WizardTransition result = null;

		switch (targetType) {
			case CURRENT_STEP:
				result = Transitions.direct(m_currentStep);
				break;
			case DIRECT_PREVIOUS_STEP:
				result = this.getDirectBackTransition();
				break;
			case DEFAULT_PREVIOUS_STEP:
				result = this.getDefaultBackTransition();
				break;
		}

		return result;
	}

	public final WizardTransition getDefaultBackTransition() {
		return Transitions.defaultBack(m_currentStep);
	}

	public WizardTransition getDirectBackTransition() {
		if (m_currentBackStep != null) {
			return Transitions.direct(m_currentBackStep);
		}
		else {
			return Transitions.directFinal();
		}
	}

	public WizardStep getFirstStep() {
		return m_firstStep;
	}

}
