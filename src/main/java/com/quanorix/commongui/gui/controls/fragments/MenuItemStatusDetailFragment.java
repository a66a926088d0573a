/*
 * Menu item with a detail area that opens or closes on each click. While the premium-only message
 * applies, the detail area is hidden when the license changes, and later visibility changes leave
 * the layout as it is.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commontools.common.LicenseType;

/**
 * Menu item with detail support
 *
 */
public class MenuItemStatusDetailFragment extends MenuItemStatusFragment {
    public View m_detailLayout;
    public boolean m_isDetailLayoutVisible;

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        TextView detailStatusView = (TextView) view.findViewById(R.id.menu_item_detail_status);

        m_detailLayout = view.findViewById(R.id.menu_item_detail_layout);
    }

    @Override
    public void onFragmentClick(int requestCode) {
        // Toggles before super handles the click, for every click code.
        toggleDetailLayoutVisible();
        super.onFragmentClick(requestCode);
    }

    @Override
    public void onLicenseTypeChanged(LicenseType licenceType) {
        // Hides the details before the status shows the premium message; setDetailLayoutVisible
        // ignores the call if the message already applies.
        if (toShowPremiumMessage()) {
            setDetailLayoutVisible(false);
        }

        super.onLicenseTypeChanged(licenceType);
    }

    /**
     * Change visibility of detail layout
     *
     * @param isVisible boolean
     */
    public void setDetailLayoutVisible(boolean isVisible) {
        // While the premium message applies, both the view and m_isDetailLayoutVisible are left
        // unchanged.
        if (!toShowPremiumMessage()) {
            if (m_detailLayout != null) {
                m_detailLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                m_isDetailLayoutVisible = isVisible;
            }
        }
    }

    /**
     * Toggle visibility of detail layout
     */
    public void toggleDetailLayoutVisible() {
        // The flag is flipped before the call, so the call receives the new state, for example
        // false becomes true and shows the layout.
        m_isDetailLayoutVisible = !m_isDetailLayoutVisible;
        setDetailLayoutVisible(m_isDetailLayoutVisible);
    }

}
