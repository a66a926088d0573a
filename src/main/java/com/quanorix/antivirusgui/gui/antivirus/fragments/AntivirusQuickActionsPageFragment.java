/*
 * Builds the reduced antivirus page, which has only a scan button and the detection-module update
 * item. bindToView must run first, because it stores m_scanButton, which setScanInProgress uses,
 * and initializes the update item. setDbStatus stores whether the modules are outdated before
 * refreshDbStatusFragmentVisibility turns that flag into the item's status.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;
import android.widget.Button;

import com.quanorix.antivirusgui.R;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;

/**
 * Jednoduchsia verzia hlavnej stranky antivirusoveho modulu. Sluzi na rychle skenovanie.
 */
public class AntivirusQuickActionsPageFragment extends MenuPageFragment {


    /* udaje o databaze */
    public boolean m_dbStatusObsolete = false;
    /**
     * Set in bindToView; setScanInProgress changes its text and enabled state.
     */
    public Button m_scanButton;

    public AntivirusQuickActionsPageFragment() {
        this.setContentLayoutId(R.layout.fragment_antivirus_quick_actions);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_scanButton = (Button) view.findViewById(R.id.menuOdScan);
        m_scanButton.setOnClickListener(this);

        View menuItem = view.findViewById(R.id.menuUpdateDb);
        initializeMenuItem(menuItem, R.string.antivirus_update_detection_modules, R.drawable.ic_av_update);
    }

    public MenuItemStatusFragment getUpdateDbFragment() {
        return getMenuItemStatus(R.id.menuUpdateDb);
    }

    public final void refreshDbStatusFragmentVisibility() {
        // Outdated modules give ATTENTION_REQUIRED here, where the main antivirus page uses
        // SECURITY_RISK.
        getUpdateDbFragment().setStatus(
                m_dbStatusObsolete ? MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED
                        : MenuItemFragment.MenuItemStatus.NORMAL);
    }

    public void setDbStatus(String dbStatus, boolean dbUpToDate) {
        getUpdateDbFragment().setStatusText(dbStatus);
        m_dbStatusObsolete = !dbUpToDate;
        refreshDbStatusFragmentVisibility();
    }

    public void setScanInProgress(boolean scanInProgress) {
        // While a scan runs, the button shows the show-scan text and is disabled; passing false
        // restores the scan-device text and enables it.
        m_scanButton.setText(scanInProgress ? R.string.antivirus_show_scan : R.string.antivirus_scan_device);

        m_scanButton.setEnabled(!scanInProgress);
    }

}
