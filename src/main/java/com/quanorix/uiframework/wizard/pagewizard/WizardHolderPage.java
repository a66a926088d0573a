/*
 * Container page that hosts a page-based wizard in its own child fragment area. onCreate gets the
 * WizardHolderViewModel, restores the wizard's stack, step and finished flag from saved state, and
 * then registers observers. onActivityCreated starts the wizard only on a fresh launch. Page
 * results pass through onWizardPageResult to the view model, and when the wizard finishes, the
 * view model's exit LiveData makes this page pop the child back stack. onSaveInstanceState writes
 * the same four values that onCreate reads back.
 */
package com.quanorix.uiframework.wizard.pagewizard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.quanorix.uiframework.R;
import com.quanorix.uiframework.interfaces.IBackPressedListener;
import com.quanorix.uiframework.interfaces.IFragmentGetterAction;
import com.quanorix.uiframework.interfaces.IPage;
import com.quanorix.uiframework.interfaces.IWizardPage;
import com.quanorix.uiframework.managers.PageManager;
import com.quanorix.uiframework.managers.WizardPageManager;
import com.quanorix.uiframework.pages.ContainerPage;
import com.quanorix.uiframework.wizard.WizardStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public abstract class WizardHolderPage extends ContainerPage {
    /**
     * Used both as a saved-state key and inside each wizard page's arguments, where it holds the
     * id that isPageActive compares with m_activePageId.
     */
    private static final String WIZARD_ACTIVE_PAGE_ID_KEY = "WIZARD_ACTIVE_PAGE_ID_KEY";
    private static final String WIZARD_CURRENT_STEP_ID_KEY = "WIZARD_CURRENT_STEP_ID_KEY";
    private static final String WIZARD_FINISHED_KEY = "WIZARD_FINISHED_KEY";
    private static final String WIZARD_STACK_STATE_KEY = "WIZARD_STACK_STATE_KEY";
    /**
     * Id of the page whose result is awaited; onWizardPageResult resets it to null, and it
     * survives recreation through the saved state.
     */
    public String m_activePageId;
    public Map<String, IFragmentGetterAction> m_pagesMap = new HashMap();
    public WizardHolderViewModel m_wizardHolderViewModel;

    /**
     * True only when the page is a Fragment and its arguments carry an id equal to m_activePageId;
     * for example, arguments holding "p1" with m_activePageId "p1" give true, but once
     * onWizardPageResult sets the field to null every page gives false.
     */
    public boolean isPageActive(IWizardPage page) {
        String activePageId;
        if (!(page instanceof Fragment) || (activePageId = ((IPage) page).getSafeArguments().getString(WIZARD_ACTIVE_PAGE_ID_KEY)) == null || !activePageId.equals(this.m_activePageId)) {
            return false;
        }
        return true;
    }

    /**
     * Called from the exit observer; popBackStack with a null name and flag 1
     * (POP_BACK_STACK_INCLUSIVE) queues removal of every entry on that back stack, closing all
     * wizard pages.
     */
    public final void handleWizardFinished(WizardStepResult result) {
        result.getResultCode();
        getChildPageManager().more().getFragmentManager().popBackStack((String) null, 1);
    }

    /**
     * Both observers are bound to this page's lifecycle, so they deliver only while it is active
     * and are removed when it is destroyed; null values are ignored. This needs
     * m_wizardHolderViewModel to be set already, which onCreate does before calling it.
     */
    public final void initDataObservers() {
        this.m_wizardHolderViewModel.getWizardPageToReplace().observe(this, new Observer<WizardPageData>() {
            public void onChanged(WizardPageData data) {
                if (data != null) {
                    data.isConsumed();
                }
            }
        });
        // A non-null result, set by the view model when the wizard finishes, closes the wizard
        // pages.
        this.m_wizardHolderViewModel.getExitWizardData().observe(this, new Observer<WizardStepResult>() {
            public void onChanged(WizardStepResult result) {
                if (result != null) {
                    WizardHolderPage.this.handleWizardFinished(result);
                }
            }
        });
    }

    /**
     * The manager gets the same container id that onViewCreated gives this page's root view, so
     * child pages are placed inside this page.
     */
    public PageManager initChildPageManager() {
        return new WizardPageManager(getChildFragmentManager(), getDefaultContainerId());
    }

    public int getDefaultContainerId() {
        return R.id.default_wizard_container;
    }

    public Object getWizardArguments() {
        return null;
    }

    public abstract Class<? extends WizardHolderViewModel> initWizardViewModel();

    public abstract void initializePages();

    /**
     * On restore the wizard state was already put back in onCreate, so only a fresh launch clears
     * leftover child pages and starts the wizard, using getWizardArguments, which is null unless a
     * subclass overrides it.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            getChildPageManager().more().getFragmentManager().popBackStack((String) null, 1);
            this.m_wizardHolderViewModel.startWizard(getWizardArguments());
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view takes the container id that the child page manager was built with, and the
        // tag exposes that manager to code holding the view.
        view.setId(getDefaultContainerId());
        view.setTag(R.id.tag_page_container, getChildPageManager());
    }

    /**
     * Returns false, leaving back handling to the caller, unless the current child fragment
     * implements IBackPressedListener; only then does the child page manager receive the event.
     */
    public boolean onBackPressed() {
        Fragment lastFragment = getChildPageManager().more().getCurrentFragment();
        if (lastFragment == null || !(lastFragment instanceof IBackPressedListener)) {
            return false;
        }
        return getChildPageManager().onBackPressed();
    }

    public void onSaveInstanceState(Bundle outState) {
        // A Bundle stores string lists only as ArrayList, so the stack is copied into one; the
        // four keys here must match those read in onCreate.
        outState.putStringArrayList(WIZARD_STACK_STATE_KEY, new ArrayList(this.m_wizardHolderViewModel.getWizardStackState()));
        outState.putString(WIZARD_CURRENT_STEP_ID_KEY, this.m_wizardHolderViewModel.getCurrentStepId());
        outState.putBoolean(WIZARD_FINISHED_KEY, this.m_wizardHolderViewModel.isWizardFinished());
        outState.putString(WIZARD_ACTIVE_PAGE_ID_KEY, this.m_activePageId);
        super.onSaveInstanceState(outState);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched first because both the state restore below and
        // initDataObservers use it.
        this.m_wizardHolderViewModel = (WizardHolderViewModel) getViewModel(initWizardViewModel());
        if (savedInstanceState != null) {
            // The Stack is rebuilt in the saved order, since addAll appends the list's elements in
            // iteration order; stack, step and finished flag then go back into the wizard before
            // initializePages runs.
            ArrayList<String> transactions = savedInstanceState.getStringArrayList(WIZARD_STACK_STATE_KEY);
            Stack<String> transactionStack = new Stack<>();
            transactionStack.addAll(transactions);
            String currentStepId = savedInstanceState.getString(WIZARD_CURRENT_STEP_ID_KEY);
            boolean isFinished = savedInstanceState.getBoolean(WIZARD_FINISHED_KEY);
            this.m_activePageId = savedInstanceState.getString(WIZARD_ACTIVE_PAGE_ID_KEY);
            this.m_wizardHolderViewModel.setWizardTransactionsState(transactionStack);
            this.m_wizardHolderViewModel.setCurrentStep(currentStepId);
            this.m_wizardHolderViewModel.setWizardFinished(isFinished);
        }
        initializePages();
        initDataObservers();
    }

    public void onWizardPageResult(int resultCode, @Nullable Object pageResult) {
        // Cleared before forwarding, so no page passes isPageActive while the wizard handles this
        // result.
        this.m_activePageId = null;
        this.m_wizardHolderViewModel.onWizardPageResult(resultCode, pageResult);
    }

    public void setPageArguments(@Nullable Bundle arguments) {
        this.m_wizardHolderViewModel.setPageArguments(arguments);
    }
}
