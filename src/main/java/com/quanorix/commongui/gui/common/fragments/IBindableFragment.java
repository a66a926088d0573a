package com.quanorix.commongui.gui.common.fragments;

import android.view.View;

/**
 * <p/>
 * Fragments are bindable to view.
 */
public interface IBindableFragment {

    /**
     * Looks up and stores child views from an already inflated rootView.
     */
    void bindToView(View rootView);

}
