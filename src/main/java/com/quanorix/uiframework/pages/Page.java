/*
 * Base page, a DialogFragment usable embedded or as a dialog, that turns lifecycle and visibility
 * changes into onForeground and onBackground calls. onStart reports foreground when visible,
 * onHiddenChanged toggles, and onStop reports background. Results travel as an Intent holding the
 * bundle under KEY_RESULT_DATA, delivered straight to the target fragment's onActivityResult,
 * which unpacks it into onPageResult. Navigation uses the page manager of the parent fragment or
 * activity that provides one.
 */
package com.quanorix.uiframework.pages;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.quanorix.logger.Logger;
import com.quanorix.uiframework.R;
import com.quanorix.uiframework.interfaces.IDialogDismissListener;
import com.quanorix.uiframework.interfaces.IPage;
import com.quanorix.uiframework.interfaces.IPageManager;
import com.quanorix.uiframework.interfaces.IPageManagerProvider;
import com.quanorix.uiframework.interfaces.IWizardPage;
import com.quanorix.uiframework.managers.EmptyPageManager;

public abstract class Page extends DialogFragment implements IPage {

    /**
     * Set only while a started dialog page shows, so the Back key reaches onBackPressed; cleared
     * in onStop.
     */
    public DialogInterface.OnKeyListener m_onKeyListener;

    public ViewModelProvider.Factory m_viewModelFactory = null;

    @Override
    public @LayoutRes
    int getLayout() {
        // -1 means no layout: onCreateView then falls back to the DialogFragment default.
        return -1;
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    public final boolean isPageVisible() {
        // All four checks must pass, so a page that is hidden, has no view yet, or whose view is
        // GONE or INVISIBLE counts as not visible.
        return isAdded() && !isHidden()
                && getView() != null && getView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPageResult(int requestCode, int resultCode, @Nullable Bundle data) {
    }

    @Override
    public boolean onBackPressed() {
        if (this instanceof IWizardPage) {
            IWizardPage page = (IWizardPage) this;
            // A wizard page reports result 0 through setWizardPageResult and returns true, so Back
            // counts as handled.
            if (page.isInWizard()) {
                page.setWizardPageResult(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTargetPage(Fragment page, int requestCode) {
        this.setTargetFragment(page, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return getLayout() == -1 ? super.onCreateView(inflater, container, savedInstanceState) :
                inflater.inflate(getLayout(), container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog gets content, so it is done right after
            // the dialog is created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getShowsDialog()) {
            // This is needed for Back press in Dialog windows
            m_onKeyListener = provideDialogKeyListener();
            getDialog().setOnKeyListener(m_onKeyListener);
            // getView() is null when onCreateView returned no view; the id and tag let code find
            // the dialog content and the page behind it.
            if (getView() != null) {
                getView().setId(R.id.dialog_content);
                getView().setTag(R.id.gui_content, this);
            }
        }

        // A page started while hidden gets no onForeground here; it gets one when
        // onHiddenChanged(false) arrives.
        if (isPageVisible())
            onForeground();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onBackground();
        } else {
            // Showing a page that is not yet started sends nothing; onStart reports foreground
            // later.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                onForeground();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getShowsDialog()) {
            m_onKeyListener = null;
        }

        // Runs whether or not the page was visible, so a page hidden earlier gets onBackground
        // twice; overrides must tolerate repeats.
        onBackground();
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle = data == null ? null : data.getBundleExtra("KEY_RESULT_DATA");
        onPageResult(requestCode, resultCode, bundle);
    }

    public DialogInterface.OnKeyListener provideDialogKeyListener() {
        // Consumes a key only when it is Back and onBackPressed reports it handled; other keys go
        // to the dialog's default handling.
        return (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // A parent fragment, when present, is the only candidate, even if it is not a listener;
        // the activity is tried only for top-level pages.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof IDialogDismissListener)
                ((IDialogDismissListener) getParentFragment()).onDialogDismiss(dialog);
        } else if (getActivity() instanceof IDialogDismissListener) {
            ((IDialogDismissListener) getActivity()).onDialogDismiss(dialog);
        }
    }

    @Override
    public IPageManager getPageManager() {
        Fragment parentFragment = getParentFragment();
        FragmentActivity parentActivity = getActivity();

        // Lookup order is parent fragment provider, then activity provider; a parent fragment that
        // is not a provider falls through to the activity.
        if (parentFragment != null && parentFragment instanceof IPageManagerProvider) {
            return ((IPageManagerProvider) parentFragment).providePageManager();
        } else if (parentActivity instanceof IPageManagerProvider) {
            return ((IPageManagerProvider) parentActivity).providePageManager();
        } else if (parentActivity != null) {
            Logger.error(getClass(), "Parent activity is not implementing IPageManagerProvider.");
            return new EmptyPageManager();
        } else {
            Logger.error(getClass(), "Parent activity is null. " + getClass().getCanonicalName() +
                    " has not been fully initialized yet or is already destroyed.");
            return new EmptyPageManager();
        }
    }

    @Override
    public void setPageResult(Fragment targetFragment, int targetRequestCode, int result, Bundle bundle) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("KEY_RESULT_DATA", bundle);
        if (targetFragment != null) {
            try {
                // Calls the target directly, not through the activity; anything the target throws
                // is logged and swallowed.
                targetFragment.onActivityResult(targetRequestCode, result, resultIntent);
            } catch (Throwable ex) {
                Logger.error(getClass(), "setPageResult, exception caught", ex);
            }
        }
    }

    @Override
    public void setPageResult(int result, Bundle bundle) {
        // Uses the target and request code stored by setTargetPage; with no target set, nothing is
        // delivered.
        setPageResult(getTargetFragment(), getTargetRequestCode(), result, bundle);
    }

    @Override
    public Bundle getSafeArguments() {
        Bundle bundle = getArguments();
        // A missing arguments bundle yields a fresh empty one that is not stored, so values put
        // into it are not kept.
        return bundle == null ? new Bundle() : bundle;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (m_viewModelFactory == null) {
            return ViewModelProviders.of(this).get(modelClass);
        }

        return ViewModelProviders.of(this, m_viewModelFactory).get(modelClass);
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return m_viewModelFactory;
    }
}
