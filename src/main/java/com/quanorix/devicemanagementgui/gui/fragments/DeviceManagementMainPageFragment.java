package com.quanorix.devicemanagementgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.utilities.AccessRight;

/**
 * Screen lock control main menu
 */
public class DeviceManagementMainPageFragment extends ActivableMenuPageFragment {
    public View m_menuItems;

    public DeviceManagementMainPageFragment() {
        setContentLayoutId(2131427525);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        setFreeMenuFeature(2131560048, AccessRight.ADMIN);

        initializeMenuItem(view.findViewById(2131231035), 2131560053, 2131165556, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231035).turnOnDefaultStatusTexts(false, true);

        initializeMenuItem(view.findViewById(2131231033), 2131560047, 2131165528, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231033).setDefaultEnabledStatusText(2131559319);
        getMenuItemStatusSwich(2131231033).setDefaultDisabledStatusText(2131559318);

        initializeMenuItem(view.findViewById(2131231034), 2131560056, 2131165574, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231034).turnOnDefaultStatusTexts(false, true);

        // Assigned only here, so setFeatureDescriptionVisible must not run before bindToView.
        m_menuItems = view.findViewById(2131231306);

    }

    @Override
    public void setFeatureDescriptionVisible(boolean visible) {
        super.setFeatureDescriptionVisible(visible);
        // The feature description and the menu list are exclusive: showing one hides the other.
        if (visible) {
            m_menuItems.setVisibility(View.GONE);
        } else {
            m_menuItems.setVisibility(View.VISIBLE);
        }
    }

}
