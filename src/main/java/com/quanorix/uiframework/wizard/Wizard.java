/*
 * Abstract step-by-step wizard: a caller starts it with an optional argument and learns of
 * completion through a registered IWizardFinishedListener. The getters and setters for current
 * step id, finished flag and transaction stack let a host read that state out and write it back.
 */
package com.quanorix.uiframework.wizard;

import androidx.annotation.Nullable;

import java.util.Stack;

public abstract class Wizard {
    public abstract void startWizard(@Nullable Object arg);

    public interface IWizardFinishedListener {
        void onWizardFinished(WizardStepResult result);
    }

    public abstract boolean isWizardFinished();

    public abstract void setIWizardFinishedListener(IWizardFinishedListener listener);

    public abstract WizardTransactionStack getWizardTransactionStack();

    public abstract String getCurrentStepId();

    public abstract void setWizardTransactionsState(Stack<String> stack);

    public abstract void setCurrentStep(String stepId);

    public abstract void setWizardFinished(boolean wizardFinished);
}
