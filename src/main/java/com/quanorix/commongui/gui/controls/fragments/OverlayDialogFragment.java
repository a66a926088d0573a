/*
 * Abstract dialog base that exposes AbstractDialogFragment's pop-up calls under short names. show
 * prepares the pop-up for the parent view and then displays it, ignoring the result of
 * preparation.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;

/**
 * Make this class abstract to prevent instantiation.
 */
@Deprecated
public abstract class OverlayDialogFragment extends AbstractDialogFragment {

    public OverlayDialogFragment() {
    }

    public void dismiss() {
        dismissDialog();
    }

    public boolean isShowing() {
        return isPopUpShowing();
    }

    public boolean preInitialize(View parent) {
        return preInitializePopUp(parent);
    }

    public void show(View parent) {
        preInitialize(parent);
        showPopUp(parent);
    }
}
