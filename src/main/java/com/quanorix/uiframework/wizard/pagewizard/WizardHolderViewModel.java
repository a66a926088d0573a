/*
 * View model that owns one PageWizard for a WizardHolderPage and outlives the page's recreation.
 * Most methods forward directly to the wizard. Completion travels the other way: the wizard calls
 * onWizardFinished on this listener, which sets the exit LiveData that the page observes in order
 * to close the wizard.
 */
package com.quanorix.uiframework.wizard.pagewizard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanorix.uiframework.wizard.Wizard;
import com.quanorix.uiframework.wizard.WizardStepResult;

import java.util.Stack;

public abstract class WizardHolderViewModel extends ViewModel implements Wizard.IWizardFinishedListener {
    /**
     * LiveData.setValue must run on the main thread, so onWizardFinished must be called there.
     */
    public final MutableLiveData<WizardStepResult> m_liveExitWizard = new MutableLiveData<>();
    public MutableLiveData<WizardPageData> m_liveWizardPageToReplace;
    public PageWizard m_pageWizard;

    public abstract PageWizard initializeWizard();

    /**
     * initializeWizard is abstract and runs inside this constructor, before any subclass field
     * initializers, so it must not depend on subclass fields; registering this object as the
     * listener is what routes completion into m_liveExitWizard.
     */
    public WizardHolderViewModel() {
        this.m_liveWizardPageToReplace = new MutableLiveData<>();
        PageWizard pageWizard = initializeWizard();
        this.m_pageWizard = pageWizard;
        pageWizard.setIWizardFinishedListener(this);
    }

    public LiveData<WizardPageData> getWizardPageToReplace() {
        return this.m_liveWizardPageToReplace;
    }

    public LiveData<WizardStepResult> getExitWizardData() {
        return this.m_liveExitWizard;
    }

    /**
     * Read by WizardHolderPage.onSaveInstanceState; onCreate passes the saved copy back through
     * setWizardTransactionsState.
     */
    public Stack<String> getWizardStackState() {
        return this.m_pageWizard.getWizardTransactionStack().getRawStack();
    }

    public String getCurrentStepId() {
        return this.m_pageWizard.getCurrentStepId();
    }

    public boolean isWizardFinished() {
        return this.m_pageWizard.isWizardFinished();
    }

    public void setWizardTransactionsState(Stack<String> stack) {
        this.m_pageWizard.setWizardTransactionsState(stack);
    }

    public void setCurrentStep(String stepId) {
        this.m_pageWizard.setCurrentStep(stepId);
    }

    public void setWizardFinished(boolean wizardFinished) {
        this.m_pageWizard.setWizardFinished(wizardFinished);
    }

    public void startWizard(Object arg) {
        this.m_pageWizard.startWizard(arg);
    }

    /**
     * Called by the wizard on completion, because the constructor registered this object as its
     * listener; observers receive the result through getExitWizardData.
     */
    public void onWizardFinished(WizardStepResult stepResult) {
        this.m_liveExitWizard.setValue(stepResult);
    }

    public void onWizardPageResult(int resultCode, @Nullable Object pageResult) {
        this.m_pageWizard.onWizardPageResult(resultCode, pageResult);
    }

    public void setPageArguments(@Nullable Bundle arguments) {
        this.m_pageWizard.setPageArguments(arguments);
    }
}
