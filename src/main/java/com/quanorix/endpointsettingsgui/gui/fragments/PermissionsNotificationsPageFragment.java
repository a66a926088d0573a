/*
 * Builds a settings page of six permission rows, each registered as a menu item that requires
 * AccessRight.ADMIN and shows "granted" or "denied" status text. The constructor only records the
 * content layout. The rows are wired later in bindToView, against a view inflated from that
 * layout.
 */
package com.quanorix.endpointsettingsgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.utilities.AccessRight;

public class PermissionsNotificationsPageFragment extends MenuPageFragment {
    public PermissionsNotificationsPageFragment() {
        // Only the layout id is stored here; no views exist yet, so all row setup waits for
        // bindToView.
        setContentLayoutId(R.layout.permissions_notifications_page);
    }

    @Override
    public void bindToView(View view) {
        // The base page binding runs first, before any permission row is initialized on top of it.
        super.bindToView(view);

        // every permission switch shares the same enabled / disabled status texts
        initializeMenuItem(view.findViewById(R.id.item_permission_bacs), R.string.permission_accessibility, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.item_permission_bacs).setDefaultEnabledStatusText(R.string.permission_status_granted);
        getMenuItemStatusSwich(R.id.item_permission_bacs).setDefaultDisabledStatusText(R.string.permission_status_denied);

        initializeMenuItem(view.findViewById(R.id.item_read_contacts), R.string.permission_contacts, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.item_read_contacts).setDefaultEnabledStatusText(R.string.permission_status_granted);
        getMenuItemStatusSwich(R.id.item_read_contacts).setDefaultDisabledStatusText(R.string.permission_status_denied);

        initializeMenuItem(view.findViewById(R.id.item_access_fine_location), R.string.permission_location, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.item_access_fine_location).setDefaultEnabledStatusText(R.string.permission_status_granted);
        getMenuItemStatusSwich(R.id.item_access_fine_location).setDefaultDisabledStatusText(R.string.permission_status_denied);

        initializeMenuItem(view.findViewById(R.id.item_read_phone_state), R.string.permission_phone, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.item_read_phone_state).setDefaultEnabledStatusText(R.string.permission_status_granted);
        getMenuItemStatusSwich(R.id.item_read_phone_state).setDefaultDisabledStatusText(R.string.permission_status_denied);

        initializeMenuItem(view.findViewById(R.id.item_send_sms), R.string.permission_sms, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.item_send_sms).setDefaultEnabledStatusText(R.string.permission_status_granted);
        getMenuItemStatusSwich(R.id.item_send_sms).setDefaultDisabledStatusText(R.string.permission_status_denied);

        initializeMenuItem(view.findViewById(R.id.item_write_external_storage), R.string.permission_storage, 0, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.item_write_external_storage).setDefaultEnabledStatusText(R.string.permission_status_granted);
        getMenuItemStatusSwich(R.id.item_write_external_storage).setDefaultDisabledStatusText(R.string.permission_status_denied);
    }
}
