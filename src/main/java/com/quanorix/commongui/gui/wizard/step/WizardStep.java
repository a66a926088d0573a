package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.condition.Condition;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A wizard step is the object that can be invoked by wizard. When a wizard step is entered, it is controlled (as
 * a delegate) by the wizard.
 */
public class WizardStep {

    /**
     * Condition that is evaluated to determine if this step is visible in the wizard
     */
    public Condition m_visibleCondition;
    /**
     * Condition that is evaluated to determine if this step is enabled in the wizard
     */
    public Condition m_enabledCondition;

    /**
     * A width of the step in the progress bar
     */
    public int m_progressWeight = 0;

    /**
     * Keyed by the plain WizardEvent; getTransition unwraps parametrized events before lookup.
     * Each event holds at most one transition, and setting it again replaces the old one.
     */
    public Map<WizardEvent, WizardTransition> m_transitions = new HashMap<>();

    /**
     * Gets a collection of all events that are defined for this step
     * @return a collection of all events that are defined for this step
     */
    public final Set<WizardEvent> getAllTransitionEvents() {
        // A live key view of the map: later setTransition calls show through it, and removing a
        // key here removes that transition.
        return m_transitions.keySet();
    }

    /**
     * Gets the tag used in logging for this step
     * @return the tag used in logging for this step
     */
    public String getDebugTag() {
        // Object.toString (class name, '@', hex hash code), not the toString override below, so
        // each instance gets a distinct tag.
        return super.toString();
    }

    /**
     * Gets the width of this step in a progress bar.
     * @return The width of the step in a progress bar.
     */
    public int getProgressWeight() {
        return m_progressWeight;
    }

    /**
     * Gets a real event
     * @param event input event
     * @return if {@code event} is instance of ParametrizedWizardEvent, event substitution for ParametrizedWizardEvent,
     * otherwise return input event
     */
    public WizardEvent getRealEvent(IWizardEvent event) {
        // A ParametrizedWizardEvent is unwrapped to its underlying event. Any other IWizardEvent
        // must be a WizardEvent, or the cast throws ClassCastException.
        if (event instanceof ParametrizedWizardEvent) {
            return ((ParametrizedWizardEvent) event).getEvent();
        }
        return (WizardEvent) event;
    }

    /**
     * Gets a transition accepted by this step for a specified {@code event}
     * @param event An event which is captured to transition to another step from this step.
     * @return A transition accepted by this step for a specified {@code event}.
     */
    public WizardTransition getTransition(IWizardEvent event) {
        // Returns null when no transition is set for the event.
        return m_transitions.get(getRealEvent(event));
    }

    /**
     * Checks if the step is enabled by evaluating its enabled condition.
     *
     * @param executionContext Runtime wizard parameters collector is passed for step to be able to work with wizard state variables.
     * @return true if the step is enabled.
     */
    public final boolean isEnabled(IWizardExecutionContext executionContext) {
        // A missing condition means enabled; a set condition is evaluated again on every call.
        return m_enabledCondition != null ? m_enabledCondition.evaluate(executionContext) : true;

    }

    /**
     * Checks if this step is visible by evaluating its visibility condition
     * @return true if this step is visible
     */
    public final boolean isVisible(IWizardExecutionContext context) {
        // As with isEnabled, a missing condition counts as visible.
        return m_visibleCondition != null ? m_visibleCondition.evaluate(context) : true;
    }

    /**
     * Event which occurs after entering a WizardStep
     * @param runtimeParams Runtime wizard parameters collector is passed for step to be able to work with wizard state variables.
     * @param previousEvent previous event
     * @param previousState If wizard was restored to this step, previousState contains state returned by this step in previous session. Otherwise {@code previousState} is null
     * */
    public void onEnter(IWizardExecutionContext runtimeParams, IWizardEvent previousEvent, byte[] previousState) {};

    /**
     * Handles an occurred {@code event} from a wizard which has this step as current.
     * @param runtimeParams Runtime wizard parameters collector is passed for step to be able to work with wizard state variables.
     * @param event A wizard event which was fired by a timeout or an user action.
     * @return true by default
     */
    public boolean onEvent(IWizardExecutionContext runtimeParams, IWizardEvent event) { return true; }

    /**
     * Event fired when the wizard has been suspended and is recreated
     * @param runtimeParams Runtime wizard parameters collector is passed for step to be able to work with wizard state variables.
     * @param previousState previous state of the wizard.
     * */
    public void onResume(IWizardExecutionContext runtimeParams, byte[] previousState) {};

    /**
     * Event fired when the wizard is interrupted and the current state should be saved
     * @param runtimeParams Runtime wizard parameters collector is passed for step to be able to work with wizard state variables.
     * @return saved state of its own state or null, if the state is not saved
     * */
    public byte[] onSaveState(IWizardExecutionContext runtimeParams) {
        // Null means nothing is saved; OpenPageStep overrides this with its own nested blob.
        return null;
    }

    /**
     * Sets the specified {@code transition} as a BACK transition from this step
     */
    public final void setBackTransition(WizardTransition transition) {
        setTransition(WizardEvent.BACK, transition);
    }

    /**
     * Sets the default BACK transition of this step
     */
    public final void setDefaultBackTransition() {
        // The default back transition is built for this particular step.
        WizardTransition defaultBack = Transitions.defaultBack(this);
        setBackTransition(defaultBack);
    }

    /**
     * Sets the default back transition of this step for the specified {@code event}
     */
    public final void setDefaultBackTransition(WizardEvent event) {
        setTransition(event, Transitions.defaultBack(this));
    }

    /**
     * Enables current step only when the enabledCondition is evaluated to true.
     */
    public WizardStep setEnabledCondition(Condition enabledCondition) {
        m_enabledCondition = enabledCondition;
        return this;
    }

    /**
     * Sets a transition for a NEXT event to this wizard step
     */
    public final void setNextTransition(WizardTransition nextTransition) {
        setTransition(WizardEvent.NEXT, nextTransition);
    }

    /**
     * Sets the width of this step in a progress bar.
     * @param weight The width of the step in a progress bar.
     */
    public WizardStep setProgressWeight(int weight) {
        // No range check; the base default is 0, and OpenPageStep sets 1.
        m_progressWeight = weight;
        return this;
    }

    /**
     * Sets a {@code transition} to this step to apply on a specified {@code event}
     */
    public final void setTransition(WizardEvent event, WizardTransition transition) {
        // Passing null removes the event's transition, so getTransition then returns null for it.
        if (transition == null) {
            m_transitions.remove(event);
        } else {
            m_transitions.put(event, transition);
        }
    }

    /**
     * Shows current step only when the visibleCondition is evaluated to true.
     */
    public WizardStep setVisibleCondition(Condition visibleCondition) {
        m_visibleCondition = visibleCondition;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(this.getClass().getSimpleName());
        // The trailing newline is part of the returned string.
        b.append("\n");
        return b.toString();
    }

}
