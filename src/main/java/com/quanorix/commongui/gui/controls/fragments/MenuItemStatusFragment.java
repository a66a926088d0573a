package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.controls.common.MenuItemDescriptor;
import com.quanorix.commontools.common.LicenseType;

/**
 * Menu item with status support
 *
 */
public class MenuItemStatusFragment extends MenuItemFragment {
    public TextView m_statusTextView;

    /**
     * Bind fragment to view
     *
     * @param view View
     */
    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_statusTextView = (TextView) view.findViewById(R.id.menu_item_status);
    }

    /**
     * Update UI by license type changes
     *
     * @param licenceType LicenceType
     */
    @Override
    public void onLicenseTypeChanged(LicenseType licenceType) {
        super.onLicenseTypeChanged(licenceType);

        // The premium-only message replaces the status text, and both setStatusText overloads
        // refuse to overwrite it.
        if (toShowPremiumMessage()) {
            if (m_statusTextView != null) {
                m_statusTextView.setVisibility(View.VISIBLE);
                m_statusTextView.setText(R.string.premium_premium_only);
            }
        }
    }

    public void setStatusText(int resIdStatus) {
        // Resource id 0 is ignored and the previous text stays.
        if (m_statusTextView != null && resIdStatus != 0) {
            if (!toShowPremiumMessage()) {
                m_statusTextView.setText(resIdStatus);
                m_statusTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set the status text to the given string unless the premium only message is shown.
     *
     * @param statusText The status text to set.
     */
    public void setStatusText(String statusText) {
        if (m_statusTextView != null) {
            // Null is ignored, but an empty string is applied and still makes the view visible.
            if (!toShowPremiumMessage() && statusText != null) {
                m_statusTextView.setVisibility(View.VISIBLE);
                m_statusTextView.setText(statusText);
            }
        }
    }

    @Override
    public void setup(MenuItemDescriptor menuItemDescriptor) {
        super.setup(menuItemDescriptor);
    }

    /**
     * Returns true if should be displayed premium only message.
     *
     * @return true if should be displayed premium only message
     */
    public boolean toShowPremiumMessage() {
        // This needs both a premium-only item and a FREE license.
        return isRequiredPremiumMode() && getLicenseType() == LicenseType.FREE;
    }

}
