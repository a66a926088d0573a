/*
 * Shows one switch per Android permission, each turning the endpoint's notification for that
 * permission on or off. On attach it sets the header and help page, registers itself as the
 * fragment's switch listener and then reads every switch state from the endpoint with
 * IS_PERMISSION_NOTIFICATION_ENABLED commands. When the user toggles a switch, the menu id is
 * mapped back to its permission and an enable or disable command is sent. The same six
 * id-to-permission pairs appear in loadConfiguration and onMenuSwitchToggled, so adding or
 * removing a permission means changing both places.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import android.Manifest;

import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.endpoint.common.EndpointPermissionRegisterCmdCode;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.endpointsettingsgui.gui.fragments.PermissionsNotificationsPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.HelpMdmCore;

/**
 * Controller class of the permission notifications screen.
 */
public class PermissionsNotificationsPageController extends PageController implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener
{
    /** Content of the screen realized by this class. */
    public PermissionsNotificationsPageFragment m_fragment = new PermissionsNotificationsPageFragment();


    @Override
    public void onAttachToFragment(PageFragment page)
    {
        // The base class is attached first, and only then are the header, help page and listener
        // set on top of it.
        super.onAttachToFragment(page);

        setHeader(R.string.permission_notifications_title);
        setHelpPage(HelpMdmCore.PERMISSION_NOTIFICATIONS);

        // Without this registration, user toggles would never reach onMenuSwitchToggled and no
        // command would be sent.
        m_fragment.setMenuSwitchListener(this);

        // Load saved settings
        loadConfiguration();
    }

    /**
     * Sends one command per permission and reads its result as a boolean, then writes that value
     * into the switch with the matching menu id. It is public, so callers can reload the switches
     * from the endpoint at any time.
     */
    public final void loadConfiguration()
    {
        //BIND_ACCESSIBILITY_SERVICE
        boolean bacsEnabled = CommandHelper.send(EndpointPermissionRegisterCmdCode.IS_PERMISSION_NOTIFICATION_ENABLED, Manifest.permission.BIND_ACCESSIBILITY_SERVICE).getResult();
        m_fragment.getMenuItemStatusSwich(R.id.item_permission_bacs).setSwitchEnabled(bacsEnabled);

        //READ_CONTACTS
        boolean rcEnabled = CommandHelper.send(EndpointPermissionRegisterCmdCode.IS_PERMISSION_NOTIFICATION_ENABLED, Manifest.permission.READ_CONTACTS).getResult();
        m_fragment.getMenuItemStatusSwich(R.id.item_read_contacts).setSwitchEnabled(rcEnabled);

        //ACCESS_FINE_LOCATION
        boolean locationEnabled = CommandHelper.send(EndpointPermissionRegisterCmdCode.IS_PERMISSION_NOTIFICATION_ENABLED, Manifest.permission.ACCESS_FINE_LOCATION).getResult();
        m_fragment.getMenuItemStatusSwich(R.id.item_access_fine_location).setSwitchEnabled(locationEnabled);

        //READ_PHONE_STATE
        boolean readPhoneEnabled = CommandHelper.send(EndpointPermissionRegisterCmdCode.IS_PERMISSION_NOTIFICATION_ENABLED, Manifest.permission.READ_PHONE_STATE).getResult();
        m_fragment.getMenuItemStatusSwich(R.id.item_read_phone_state).setSwitchEnabled(readPhoneEnabled);

        //SEND_SMS - Show only if SEND_SMS permission is requested.
        boolean sendSmsEnabled = CommandHelper.send(EndpointPermissionRegisterCmdCode.IS_PERMISSION_NOTIFICATION_ENABLED, Manifest.permission.SEND_SMS).getResult();
        m_fragment.getMenuItemStatusSwich(R.id.item_send_sms).setSwitchEnabled(sendSmsEnabled);
        // The SEND_SMS row is shown only when PermissionsHelper reports that permission as
        // requested. Its switch state is loaded either way, so a hidden row still holds the
        // current value.
        m_fragment.getMenuItem(R.id.item_send_sms).setVisible(PermissionsHelper.isPermissionsRequested(Manifest.permission.SEND_SMS));

        //WRITE_EXTERNAL_STORAGE
        boolean storageEnabled = CommandHelper.send(EndpointPermissionRegisterCmdCode.IS_PERMISSION_NOTIFICATION_ENABLED, Manifest.permission.WRITE_EXTERNAL_STORAGE).getResult();
        m_fragment.getMenuItemStatusSwich(R.id.item_write_external_storage).setSwitchEnabled(storageEnabled);
    }

    /**
     * The handler matches the toggled item's menu id against the six known ids and passes the
     * switch's current state along. An id that matches none of them is ignored.
     */
    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItemStatusSwitch)
    {
        if (R.id.item_permission_bacs == menuItemStatusSwitch.getMenuId())
        {
            setPermissionNotificationEnabled(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, menuItemStatusSwitch.getSwitchEnabled());
        }
        else if (R.id.item_read_contacts == menuItemStatusSwitch.getMenuId())
        {
            setPermissionNotificationEnabled(Manifest.permission.READ_CONTACTS, menuItemStatusSwitch.getSwitchEnabled());
        }
        else if (R.id.item_access_fine_location == menuItemStatusSwitch.getMenuId())
        {
            setPermissionNotificationEnabled(Manifest.permission.ACCESS_FINE_LOCATION, menuItemStatusSwitch.getSwitchEnabled());
        }
        else if (R.id.item_read_phone_state == menuItemStatusSwitch.getMenuId())
        {
            setPermissionNotificationEnabled(Manifest.permission.READ_PHONE_STATE, menuItemStatusSwitch.getSwitchEnabled());
        }
        else if (R.id.item_send_sms == menuItemStatusSwitch.getMenuId())
        {
            setPermissionNotificationEnabled(Manifest.permission.SEND_SMS, menuItemStatusSwitch.getSwitchEnabled());
        }
        else if (R.id.item_write_external_storage == menuItemStatusSwitch.getMenuId())
        {
            setPermissionNotificationEnabled(Manifest.permission.WRITE_EXTERNAL_STORAGE, menuItemStatusSwitch.getSwitchEnabled());
        }

    }

    /**
     * Picks the SET_PERMISSION_NOTIFICATION_ENABLED or SET_PERMISSION_NOTIFICATION_DISABLED
     * command from the flag and sends it with the permission string. The command's result is not
     * read.
     */
    public final void setPermissionNotificationEnabled(String permission, boolean enabled)
    {
        if (enabled)
        {
            CommandHelper.send(EndpointPermissionRegisterCmdCode.SET_PERMISSION_NOTIFICATION_ENABLED, permission);
        }
        else
        {
            CommandHelper.send(EndpointPermissionRegisterCmdCode.SET_PERMISSION_NOTIFICATION_DISABLED, permission);
        }
    }

    @Override
    public PageContentFragment getFragment()
    {
        // Returns the single fragment instance created when this field was initialised, so it is
        // the same fragment that loadConfiguration and the listener work on.
        return m_fragment;
    }
}
