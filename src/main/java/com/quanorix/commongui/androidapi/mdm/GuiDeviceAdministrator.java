package com.quanorix.commongui.androidapi.mdm;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;
import com.quanorix.commongui.helpers.IntentServicesHelper;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Helper class for operations which require GUI and work with Device Administrator.
 */
public class GuiDeviceAdministrator {

    public static Intent createAddToDeviceAdminIntent() {
        return new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
    }

    /**
     * Send an intent to the system to add the app as the device administrator.
     */
    public static void addToDeviceAdmin(@StringRes int description) {
        // Launch the activity to have the user enable our admin.
        DeviceAdministrator deviceAdministrator = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        // The receiver class comes from DeviceAdministrator. The component pairs it with the
        // application context's package.
        final Class<?> adminReceiverClass = deviceAdministrator.getAdminReceiverClass();

        ComponentName adminReceiverComponentName =
            new ComponentName(ApplicationComponents.getApplicationContext(), adminReceiverClass);

        Intent intent = createAddToDeviceAdminIntent();

        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiverComponentName);
        // The explanation text goes through RichTextFormatter.removeFormatters before it is handed
        // to the system screen.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                        RichTextFormatter.removeFormatters(GuiResources.getString(description)));

        // Request code 4, distinct from the 3 used by removeFromDeviceAdmin.
        IntentServicesHelper.startExternalIntentForResult(intent, 4);
    }

    /**
     * Removes the app from device administrators.
     *
     * @param packageName package name of target application
     */
    public static void removeFromDeviceAdmin(String packageName) {
        Intent intent = new Intent();
        // Explicit settings component with no action. The admin to remove is the active admin
        // component looked up for the given package name.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DeviceAdminAdd"));

        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                        ApplicationComponents.getAndroidApi(DeviceAdministrator.class)
                        .getActiveDeviceAdminComponentName(packageName));

        IntentServicesHelper.startExternalIntentForResult(intent, 3);
    }

}
