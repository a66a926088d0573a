/*
 * Controls a permission screen of six toggle rows, each tied to one Android permission. On attach
 * it reads each permission's grant state through the permissionGranter command into the rows, then
 * binds each row id to a settings key through a SettingToggleBinder. When a row is flipped,
 * onToggled maps its id back to a permission string, and setPermissionGranted sends that
 * permission to the revoker or the denier command. The row ids must match across
 * syncPermissionStates, bindPermissionItems and onToggled, since the id is the only link between a
 * row, its permission and its setting key.
 */
package app.fragments;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import app.apps2.PermissionChecker;
import app.base2.SettingsKeys;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.widget.ToggleRowFragment;
import binding.SettingToggleBinder;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import navigation.PendingRequest;
import permissions.PermissionRequests;
import screens.ProtectionSettingsScreen;

public class PermissionFragment extends PageController implements ToggleRowFragment.ToggleListener {
    /**
     * The screen holding the toggle rows; getFragment hands this same instance to the page, and
     * every lookup by row id goes through it.
     */
    public ProtectionSettingsScreen permissionStates = new ProtectionSettingsScreen();

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        // Rows get their current grant states before the binder is attached and bound to setting
        // keys.
        super.onAttachToFragment(fragmentContract);
        showNotice(ResourceIdBlockTwo.resIdTwoUpperP4);
        setPendingRequest(PendingRequest.PERMISSIONS);
        permissionStates.setNavigationListener(this);
        syncPermissionStates();
        bindPermissionItems();
    }

    private void bindPermissionItems() {
        // The binder is built from the settings observer component and this screen, and is
        // registered with addListener before any key is bound; each bind pairs a settings key with
        // the same row id used in syncPermissionStates and onToggled.
        SettingToggleBinder buttonStatusBinder = new SettingToggleBinder(getComponent(ConfigurationSettingObserver.class), permissionStates);
        addListener(buttonStatusBinder);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_ACCESSIBILITY, R.id.resIdTwoLowerG3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_CONTACTS, R.id.resIdTwoLowerH3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_LOCATION, R.id.resIdTwoLowerJ3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_PHONE, R.id.resIdTwoLowerL3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_SMS, R.id.resIdTwoLowerN3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_STORAGE, R.id.resIdTwoLowerO3);
    }

    public final void syncPermissionStates() {
        CmdCodeItem grantedState = PermissionRequests.permissionGranter;
        // Each result is cast to Boolean and unboxed, so the granter command must answer every
        // permission string with a non-null Boolean.
        permissionStates.findExpandableChild(R.id.resIdTwoLowerG3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.BIND_ACCESSIBILITY_SERVICE").getResult()).booleanValue());
        permissionStates.findExpandableChild(R.id.resIdTwoLowerH3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.READ_CONTACTS").getResult()).booleanValue());
        permissionStates.findExpandableChild(R.id.resIdTwoLowerJ3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.ACCESS_FINE_LOCATION").getResult()).booleanValue());
        permissionStates.findExpandableChild(R.id.resIdTwoLowerL3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.READ_PHONE_STATE").getResult()).booleanValue());
        permissionStates.findExpandableChild(R.id.resIdTwoLowerN3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.SEND_SMS").getResult()).booleanValue());
        // The SMS row stays visible only when PermissionChecker reports SEND_SMS as a requested
        // permission; its toggle state is set on the line above either way.
        permissionStates.findChildById(R.id.resIdTwoLowerN3).setRootVisible(((PermissionChecker) getComponent(PermissionChecker.class)).isRequestedPermission("android.permission.SEND_SMS"));

        permissionStates.findExpandableChild(R.id.resIdTwoLowerO3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.WRITE_EXTERNAL_STORAGE").getResult()).booleanValue());
    }

    public final void setPermissionGranted(String permission, boolean toggled) {
        // A row that is now toggled sends the permission to permissionRevoker, and an untoggled
        // row sends it to permissionDenier; the command results are not read.
        if (toggled) {
            CommandHelper.send(PermissionRequests.permissionRevoker, permission);
        } else {
            CommandHelper.send(PermissionRequests.permissionDenier, permission);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return this.permissionStates;
    }

    @Override
    public void onToggled(ToggleRowFragment toggleRowFragment) {
        // Dispatch goes by the row's root id, and each branch passes the row's current toggle
        // state; an id outside these six falls through every branch and nothing is sent.
        if (R.id.resIdTwoLowerG3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.BIND_ACCESSIBILITY_SERVICE", toggleRowFragment.isToggled());
        } else if (R.id.resIdTwoLowerH3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.READ_CONTACTS", toggleRowFragment.isToggled());
        } else if (R.id.resIdTwoLowerJ3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.ACCESS_FINE_LOCATION", toggleRowFragment.isToggled());
        } else if (R.id.resIdTwoLowerL3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.READ_PHONE_STATE", toggleRowFragment.isToggled());
        } else if (R.id.resIdTwoLowerN3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.SEND_SMS", toggleRowFragment.isToggled());
        } else if (R.id.resIdTwoLowerO3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE", toggleRowFragment.isToggled());
        }
    }
}
