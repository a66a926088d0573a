/*
 * Runs a nested wizard as a stack of WizardInterpreterImp frames, where the top frame answers the
 * progress, context and entry-event queries. Events arrive through performTransition, which stores
 * one pending event and, unless a transition is already running, drains it in
 * performScheduledTransition; events raised during a transition are left for that same loop. After
 * a frame changes step, onTransition pushes a child frame for an InnerWizardStep or pops the frame
 * at a FinalStep, passing the result to the parent. The stack is saved as a count plus one object
 * per frame, and read rebuilds each frame from its parent's current step.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commongui.gui.wizard.step.FinalStep;
import com.quanorix.commongui.gui.wizard.step.InnerWizardStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WizardInterpreter implements ISerializable, IWizardInterpreter {
    public List<IWizardListener> m_wizardListeners = new ArrayList<>();
    public WizardEvent m_initialEvent = WizardEvent.NEXT;
    public Map<IWizardExecutionContext.Key, Object> m_initialParameters = new HashMap<>();
    /**
     * Index 0 is the outermost wizard and the last element is the active frame, which is mirrored
     * in m_currentWizardImp.
     */
    public List<WizardInterpreterImp> m_innerWizardsStack = new ArrayList<>();

    public WizardTransition m_initialTransition;

    /**
     * True while the initial start or the drain loop runs, so that performTransition only records
     * an event instead of recursing.
     */
    public boolean m_inTransition = false;
    /**
     * Holds at most one pending event; a second event set before the loop consumes the first one
     * replaces it.
     */
    public IWizardEvent m_delayedEvent;
    public WizardInterpreterImp m_currentWizardImp;

    public String m_debugTag = toString();


    public void addWizardListener(IWizardListener listener) {
        m_wizardListeners.add(listener);
    }

    /**
     * Pops the top frame. If a parent remains, its current step must be the InnerWizardStep that
     * launched the child, or the cast throws. That step's listeners then hear the finish, and the
     * same event is fed to the parent as its next transition. If the stack is empty, only the
     * top-level listeners hear that the whole wizard ended.
     */
    public final void finishInnerWizard(IWizardEvent event) {
        // The stack must not be empty here, because removing index -1 throws
        // IndexOutOfBoundsException.
        m_innerWizardsStack.remove(m_innerWizardsStack.size() - 1);
        if (m_innerWizardsStack.size() > 0) {
            m_currentWizardImp = m_innerWizardsStack.get(m_innerWizardsStack.size() - 1);
            InnerWizardStep currentStepListeners = (InnerWizardStep)
                    getCurrentImp().getCurrentStep();
            fireWizardFinished(event, currentStepListeners.getWizardListeners());
            performTransition(event);
        } else {
            m_currentWizardImp = null;
            fireWizardFinished(event, m_wizardListeners);
        }
    }

    /**
     * Only the top-level listeners are notified, whatever the nesting depth.
     */
    public void fireOnStepEnter(WizardStep step) {
        if (m_wizardListeners != null) {
            for (IWizardListener listener : m_wizardListeners) {
                listener.onWizardStepEnter(step);
            }
        }
    }

    public final void fireWizardEnter(WizardEvent event, List<IWizardListener> wizardListeners) {
        if (wizardListeners != null) {
            for (IWizardListener listener : wizardListeners) {
                listener.onWizardEntered(event);
            }
        }
    }

    public final void fireWizardFinished(IWizardEvent event, List<IWizardListener> wizardListeners) {
        if (wizardListeners != null) {
            for (IWizardListener listener : wizardListeners) {
                listener.onFinishWizard(event);
            }
        }
    }

    @Override
    public IWizardEvent getCurrentEntryEvent()
    {
        return getCurrentImp().getCurrentEntryEvent();
    }

    /**
     * Returns null before start and after the outermost wizard finishes; the delegating getters
     * below then throw NullPointerException.
     */
    public WizardInterpreterImp getCurrentImp() {
        return m_currentWizardImp;
    }

    public int getCurrentProgressWeight() {
        return getCurrentImp().getCurrentProgressWeight();
    }

    @Override
    public IWizardExecutionContext getExecutionContext() {
        return getCurrentImp();
    }

    public int getTotalProgressWeight() {
        return getCurrentImp().getTotalProgressWeight();
    }

    /**
     * Invokes the inner wizard defined by the state of the current wizard.
     */
    public final void invokeInnerWizard() {
        // The child frame gets the current frame as its parent, plus the inner step's initial
        // event and transition.
        WizardInterpreterImp currentImp = getCurrentImp();
        InnerWizardStep currentStep = (InnerWizardStep) currentImp.getCurrentStep();
        startInnerWizard(
                new WizardInterpreterImp(
                        currentImp,
                        currentStep.getInitialEvent(),
                        currentStep.getInitialTransition()),
                currentStep.getWizardListeners());
    }

    @Override
    public void invokeRedirectEvent()
    {
        // Re-enters through the redirect target of the event that led into the current step.
        IWizardEvent currentEvent = getCurrentImp().getCurrentEntryEvent();
        performTransition(currentEvent.getRedirectToEvent());
    }

    @Override
    public void invokeWizardEvent(IWizardEvent event)
    {
        performTransition(event);
    }

    /**
     * Runs only after a frame reports a step change. A FinalStep's own return event wins over the
     * triggering event; for example, reaching a FinalStep whose return event is null via NEXT
     * finishes with NEXT.
     */
    public final void onTransition(IWizardEvent event) {
        WizardStep currentStep = getCurrentImp().getCurrentStep();

        if (currentStep instanceof FinalStep) {
            WizardEvent returnEvent = ((FinalStep) currentStep).getReturnEvent();
            finishInnerWizard(returnEvent != null ? returnEvent : event);
        } else if (currentStep instanceof InnerWizardStep) {
            invokeInnerWizard();
        }
    }

    public void performInitialTransition() {
        // Starts only when the stack is empty, so calling start again or after read restored
        // frames does nothing.
        if (m_innerWizardsStack.size() == 0) {
            // Events fired by listeners or by the first step during start are deferred here and
            // then drained just below.
            m_inTransition = true;
            startInnerWizard(
                    new WizardInterpreterImp(
                            this,
                            m_initialParameters,
                            m_initialEvent,
                            m_initialTransition),
                    m_wizardListeners);
            m_inTransition = false;
            if (m_delayedEvent != null) {
                performScheduledTransition();
            }
        }
    }

    public final void performScheduledTransition() {
        m_inTransition = true;
        // Each pass clears the slot before running, so any event raised during this transition is
        // caught by the while check. Events that arrive after the outermost wizard has finished
        // are dropped.
        do {
            IWizardEvent event = m_delayedEvent;
            m_delayedEvent = null;
            if (getCurrentImp() != null) {
                if (getCurrentImp().performTransition(event)) {
                    onTransition(event);
                }
            }
        } while (m_delayedEvent != null);
        m_inTransition = false;
    }

    public void performTransition(IWizardEvent event) {
        // The error is only logged; the new event still replaces the pending one.
        if (m_delayedEvent != null) {
            Logger.error(
                    WizardInterpreter.class,
                    "performTransition() - performTransition cannot be called twice within single transition");
        }
        m_delayedEvent = event;
        if (!m_inTransition) {
            performScheduledTransition();
        }
    }

    @Override
    public void read(IReader rdr) {
        // Key 0 holds the frame count and key i+1 holds frame i; for example, two frames use keys
        // 1 and 2. Frames are rebuilt outer to inner, and each new child needs the frame read
        // before it to be standing on an InnerWizardStep.
        int size = rdr.readInt(0);
        for (int i = 0; i < size; i++) {
            WizardInterpreterImp imp;
            if (m_innerWizardsStack.size() > 0) {
                WizardInterpreterImp parent = m_innerWizardsStack.get(m_innerWizardsStack.size() - 1);
                InnerWizardStep currentStep = (InnerWizardStep) parent.getCurrentStep();
                imp = new WizardInterpreterImp(parent, currentStep.getInitialEvent(), currentStep.getInitialTransition());
            } else {
                imp = new WizardInterpreterImp(this,
                        m_initialParameters, m_initialEvent, m_initialTransition);
            }
            rdr.readObject(i + 1, imp);
            m_innerWizardsStack.add(imp);
            m_currentWizardImp = imp;
        }
    }

    public void resumeCurrentStep()
    {
        getCurrentImp().resumeCurrentStep();
    }

    public void setDebugTag(String debugTag) {
        m_debugTag = debugTag;
    }

    public void setInitialParameter(IWizardExecutionContext.Key key, Object value) {
        m_initialParameters.put(key, value);
    }

    public void setInitialTransition(WizardTransition transition) {
        m_initialTransition = transition;
    }

    public void start() {
        performInitialTransition();
    }

    public final void startInnerWizard(
        WizardInterpreterImp imp,
        List<IWizardListener> wizardListeners)
    {
        m_innerWizardsStack.add(imp);
        // For example, tag "w" on the second frame becomes "w:2".
        imp.setDebugTag(m_debugTag + ":" + Integer.toString(m_innerWizardsStack.size()));
        m_currentWizardImp = imp;
        // Listeners hear the entry before the frame starts, so they see it even if start
        // immediately finishes or nests.
        fireWizardEnter(imp.getInitialEvent(), wizardListeners);
        // A true result means the frame reached a step that onTransition must handle, which may
        // nest again or pop this frame at once.
        if (imp.start()) {
            onTransition(imp.getInitialEvent());
        }
    }

    @Override
    public void write(IWriter wr)
    {
        int size = m_innerWizardsStack.size();
        // Uses the same key layout that read expects.
        wr.writeInt(0, size);
        for (int i = 0; i < m_innerWizardsStack.size(); i++) {
            wr.writeObject(i + 1, m_innerWizardsStack.get(i));
        }
    }

    /**
     * Steps back from the given step using the frame's own history. When there is no earlier step,
     * it yields a final step, which ends that wizard level.
     */
    public static class DefaultBackTransition implements WizardTransition {
        public WizardStep m_backFromStep;

        public DefaultBackTransition(WizardStep backFromStep) {
            m_backFromStep = backFromStep;
        }

        @Override
        public WizardStep getNextStep(IWizardExecutionContext executionContext) {
            // The context must be a WizardInterpreterImp, or the cast throws.
            WizardInterpreterImp imp = (WizardInterpreterImp) executionContext;
            WizardStep currentStep = imp.getBackStep(m_backFromStep);
            return currentStep == null ? Steps.finalStep() : currentStep;
        }

        @Override
        public List<WizardStep> traverse() {
            // Reports no reachable steps for traversal.
            return Collections.emptyList();
        }
    }
}
