/*
 * Lays out the device management main menu: a feature toggle plus three admin-only rows for
 * password policy, camera and security audit. Showing the feature description hides the container
 * of menu items, and hiding it shows them again. setFeatureDescriptionVisible uses m_menuItems,
 * which is only set by bindToView.
 */
package com.quanorix.devicemanagementgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.utilities.AccessRight;

/**
 * Screen lock control main menu
 */
public class DeviceManagementMainPageFragment extends ActivableMenuPageFragment {
    public View m_menuItems;

    public DeviceManagementMainPageFragment() {
        setContentLayoutId(R.layout.device_management_page_main);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        setFreeMenuFeature(R.string.device_management_feature, AccessRight.ADMIN);

        initializeMenuItem(view.findViewById(R.id.menu_item_password_policy), R.string.device_management_password_policy, R.drawable.menu_icon_password_policy, AccessRight.ADMIN);
        // The password policy and audit rows use the same default status texts. The camera row
        // gets its own texts instead.
        getMenuItemStatusSwich(R.id.menu_item_password_policy).turnOnDefaultStatusTexts(false, true);

        initializeMenuItem(view.findViewById(R.id.menu_item_device_camera), R.string.device_management_camera, R.drawable.menu_icon_camera, AccessRight.ADMIN);
        // For the camera, the enabled state reads as blocked and the disabled state reads as
        // allowed.
        getMenuItemStatusSwich(R.id.menu_item_device_camera).setDefaultEnabledStatusText(R.string.camera_blocked);
        getMenuItemStatusSwich(R.id.menu_item_device_camera).setDefaultDisabledStatusText(R.string.camera_allowed);

        initializeMenuItem(view.findViewById(R.id.menu_item_audit), R.string.device_management_security_audit, R.drawable.menu_icon_security_audit, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.menu_item_audit).turnOnDefaultStatusTexts(false, true);

        // Kept so that setFeatureDescriptionVisible can show or hide the whole group of items at
        // once.
        m_menuItems = view.findViewById(R.id.device_management_menu_items);

    }

    @Override
    public void setFeatureDescriptionVisible(boolean visible) {
        super.setFeatureDescriptionVisible(visible);
        // Super runs first. The menu items are then removed with GONE while the description is
        // visible, so the two never show together.
        if (visible) {
            m_menuItems.setVisibility(View.GONE);
        } else {
            m_menuItems.setVisibility(View.VISIBLE);
        }
    }

}
