package com.quanorix.commongui.gui.controls.fragments;

/**
 * Callback interface that allows subscribers to react to tab selection event.
 */
public interface TabBarFragment$OnTabSelectedListener {
    /**
     * Called when a tab is selected.
     *
     * @param tabId The selected tab.
     */
    void onTabSelected(int tabId);
}
