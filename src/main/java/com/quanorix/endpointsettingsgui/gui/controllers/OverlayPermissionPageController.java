/*
 * Guides the user to grant the overlay permission. Continue opens the system overlay settings for
 * this package and posts an event that carries an intent for the activity to come back to. The
 * granted state is refreshed on attach and each time the page returns to the foreground. Once the
 * permission is granted, the page moves the wizard forward or navigates back when it is not in a
 * wizard.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Controller for overlay permission page
 */
@TargetApi(Build.VERSION_CODES.M)
public class OverlayPermissionPageController extends EndpointSystemPermissionPageController {

    @Override
    public String getPermissionName() {
        return GuiResources.getText(R.string.permission_overlay).toString();
    }

    public final boolean isOverlayGranted() {
        // Reads the cached granted state from the command; the value is unboxed, so the command
        // must return a non-null Boolean.
        return (boolean) CommandHelper.send(CmdCode.IS_OVERLAY_PERMISSION_GRANTED).getResult();
    }

    @Override
    public void onContinueClicked() {
        openOverlaySettings();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        refreshPermissionState();
    }

    @Override
    public void onForeground() {
        super.onForeground();

        // Refreshing here means that returning from the system settings with the permission
        // granted moves on without another tap.
        refreshPermissionState();
    }

    public final void onPermissionGranted() {
        // In wizard mode the wizard receives NEXT; outside a wizard the page simply closes.
        if (isInWizardMode()) {
            m_wizard.invokeWizardEvent(WizardEvent.NEXT);
        } else {
            navigateBack();
        }
    }

    /**
     * Open system overlay permission settings screen
     */
    public final void openOverlaySettings() {
        String packageName = ApplicationComponents.getAndroidApi(PackageManager.class).getPackageName();
        // The system settings screen is opened for this app's own package name.
        SystemSettingsGUI.navigateToOverlayPermissionSettingsScreen(getFragment().getView().getContext(), packageName);

        // Tablets target the main activity class and phones target the page activity class.
        Intent intent = new Intent(getFragment().getRoot().getContext(),
                ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion() ?
                        GuiTools.getMainActivityClass() : GuiTools.getPageActivityClass());
        // The main activity the user left comes back with its pages, not as a new one over the settings.
        if (ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The intent is posted with the event rather than started here, so the event's handler
        // decides when to use it.
        CommandHelper.postEvent(EventCode.OVERLAY_PERMISSION_SETTINGS_OPEN, intent);
    }

    public final void refreshPermissionState() {
        // The refresh command is sent before reading the state, so the check below sees the
        // current permission and not an earlier cached value.
        CommandHelper.send(CmdCode.REFRESH_OVERLAY_PERMISSION_GRANTED);

        if (isOverlayGranted()) {
            onPermissionGranted();
        }
    }
}
