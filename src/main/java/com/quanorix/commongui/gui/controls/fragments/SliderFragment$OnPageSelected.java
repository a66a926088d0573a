package com.quanorix.commongui.gui.controls.fragments;

/**
 * Callback interface that allows subscribers to react to page selection.
 */
public interface SliderFragment$OnPageSelected {
    /**
     * Called when a page is selected.
     */
    void onPageSelected(int position);
}
