package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.action.WizardAction;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

/**
 * A wizard step which executes a specified action and continues to the next wizard step. (no fragment is opened)
 */
public class ActionWizardStep<T> extends WizardStep {

    /**
     * Must be non-null, because getDebugTag and onEnter dereference it without a check.
     */
    public WizardAction<T> m_action;

    /**
     * Creates an ActionWizardStep that will execute {@code action}
     */
    public ActionWizardStep(WizardAction<T> action) {
        m_action = action;
    }

    @Override
    public String getDebugTag() {
        return "action " + m_action.getClass().getSimpleName();
    }

    @Override
    public void onEnter(IWizardExecutionContext context, IWizardEvent previousEvent, byte[] previousState) {
        // execute the action if the previous event was NEXT or was redirected to NEXT
        if (previousEvent != null && (previousEvent == WizardEvent.NEXT || previousEvent.getRedirectToEvent() == WizardEvent.NEXT)) {
            // Runs only on a forward entry, either a direct NEXT or an event redirected to NEXT. A
            // null or any other event skips the action, but the redirect below still happens.
            m_action.execute(context);
        }

        // invoke the redirect event
        context.getWizard().invokeRedirectEvent();
    }
}
