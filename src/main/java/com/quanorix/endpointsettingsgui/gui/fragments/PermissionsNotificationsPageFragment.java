package com.quanorix.endpointsettingsgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.utilities.AccessRight;

/**
 * Settings page with six permission switches. Each item needs the ADMIN access right, and each
 * switch is fetched by the same view id it was initialized with, so keep the two ids in step.
 */
public class PermissionsNotificationsPageFragment extends MenuPageFragment {
    public PermissionsNotificationsPageFragment() {
        setContentLayoutId(2131427627);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // every permission switch shares the same enabled / disabled status texts
        initializeMenuItem(view.findViewById(2131231406), 2131560339, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231406).setDefaultEnabledStatusText(2131560343);
        getMenuItemStatusSwich(2131231406).setDefaultDisabledStatusText(2131560341);

        initializeMenuItem(view.findViewById(2131231407), 2131560340, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231407).setDefaultEnabledStatusText(2131560343);
        getMenuItemStatusSwich(2131231407).setDefaultDisabledStatusText(2131560341);

        initializeMenuItem(view.findViewById(2131231411), 2131560344, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231411).setDefaultEnabledStatusText(2131560343);
        getMenuItemStatusSwich(2131231411).setDefaultDisabledStatusText(2131560341);

        initializeMenuItem(view.findViewById(2131231413), 2131560347, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231413).setDefaultEnabledStatusText(2131560343);
        getMenuItemStatusSwich(2131231413).setDefaultDisabledStatusText(2131560341);

        initializeMenuItem(view.findViewById(2131231415), 2131560348, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231415).setDefaultEnabledStatusText(2131560343);
        getMenuItemStatusSwich(2131231415).setDefaultDisabledStatusText(2131560341);

        initializeMenuItem(view.findViewById(2131231416), 2131560349, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(2131231416).setDefaultEnabledStatusText(2131560343);
        getMenuItemStatusSwich(2131231416).setDefaultDisabledStatusText(2131560341);
    }
}
