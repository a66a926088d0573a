package app.fragments;

import app.apps2.PermissionChecker;
import app.base2.SettingsKeys;
import app.base3.BaseScreen;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanViewIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.widget.ToggleRowFragment;
import binding.SettingToggleBinder;
import com.quanorix.commongui.gui.common.fragments.FragmentContract;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import navigation.PendingRequest;
import permissions.PermissionRequests;
import screens.ProtectionSettingsScreen;

/**
 * Screen of permission rows; each row id is tied to one Android permission here, in
 * bindPermissionItems and in onToggled, so all three must list the same ids.
 */
public class PermissionFragment extends BaseScreen implements ToggleRowFragment.ToggleListener {
    public ProtectionSettingsScreen permissionStates = new ProtectionSettingsScreen();

    @Override
    public void attachFragment(FragmentContract fragmentContract) {
        // Row states are read from current grants before the setting binders are attached.
        super.attachFragment(fragmentContract);
        showNotice(ResourceIdBlockTwo.resIdTwoUpperP4);
        setPendingRequest(PendingRequest.PERMISSIONS);
        permissionStates.setNavigationListener(this);
        syncPermissionStates();
        bindPermissionItems();
    }

    private void bindPermissionItems() {
        SettingToggleBinder buttonStatusBinder = new SettingToggleBinder(getComponent(ConfigurationSettingObserver.class), permissionStates);
        addListener(buttonStatusBinder);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_ACCESSIBILITY, ScanViewIds.resIdTwoLowerG3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_CONTACTS, ScanViewIds.resIdTwoLowerH3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_LOCATION, ScanViewIds.resIdTwoLowerJ3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_PHONE, ScanViewIds.resIdTwoLowerL3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_SMS, ScanViewIds.resIdTwoLowerN3);
        buttonStatusBinder.bind(SettingsKeys.PERMISSION_NOTIFICATION_STORAGE, ScanViewIds.resIdTwoLowerO3);
    }

    /**
     * A null result from the grant producer throws NullPointerException when unboxed, so every
     * producer call must yield a Boolean.
     */
    public final void syncPermissionStates() {
        CmdCodeItem grantedState = PermissionRequests.permissionGranter;
        permissionStates.findExpandableChild(ScanViewIds.resIdTwoLowerG3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.BIND_ACCESSIBILITY_SERVICE").getResult()).booleanValue());
        permissionStates.findExpandableChild(ScanViewIds.resIdTwoLowerH3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.READ_CONTACTS").getResult()).booleanValue());
        permissionStates.findExpandableChild(ScanViewIds.resIdTwoLowerJ3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.ACCESS_FINE_LOCATION").getResult()).booleanValue());
        permissionStates.findExpandableChild(ScanViewIds.resIdTwoLowerL3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.READ_PHONE_STATE").getResult()).booleanValue());
        permissionStates.findExpandableChild(ScanViewIds.resIdTwoLowerN3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.SEND_SMS").getResult()).booleanValue());
        // The SMS row is shown only when PermissionChecker reports SEND_SMS as requested; its
        // toggle state is still set either way.
        permissionStates.findChildById(ScanViewIds.resIdTwoLowerN3).setRootVisible(((PermissionChecker) getComponent(PermissionChecker.class)).isRequestedPermission("android.permission.SEND_SMS"));

        permissionStates.findExpandableChild(ScanViewIds.resIdTwoLowerO3).setToggled(((Boolean) CommandHelper.send(grantedState, "android.permission.WRITE_EXTERNAL_STORAGE").getResult()).booleanValue());
    }

    /**
     * Sends the permission name to one of two producers, chosen by the row's new toggle state.
     */
    public final void setPermissionGranted(String permission, boolean toggled) {
        if (toggled) {
            CommandHelper.send(PermissionRequests.permissionRevoker, permission);
        } else {
            CommandHelper.send(PermissionRequests.permissionDenier, permission);
        }
    }

    @Override
    public PageContentFragment getPresenter() {
        return this.permissionStates;
    }

    @Override
    public void onToggled(ToggleRowFragment toggleRowFragment) {
        if (ScanViewIds.resIdTwoLowerG3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.BIND_ACCESSIBILITY_SERVICE", toggleRowFragment.isToggled());
        } else if (ScanViewIds.resIdTwoLowerH3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.READ_CONTACTS", toggleRowFragment.isToggled());
        } else if (ScanViewIds.resIdTwoLowerJ3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.ACCESS_FINE_LOCATION", toggleRowFragment.isToggled());
        } else if (ScanViewIds.resIdTwoLowerL3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.READ_PHONE_STATE", toggleRowFragment.isToggled());
        } else if (ScanViewIds.resIdTwoLowerN3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.SEND_SMS", toggleRowFragment.isToggled());
        } else if (ScanViewIds.resIdTwoLowerO3 == toggleRowFragment.getRootId()) {
            setPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE", toggleRowFragment.isToggled());
        }
    }
}
