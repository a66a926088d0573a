/*
 * Builds intents for Android system settings screens and launches them, retrying with the phone
 * app's settings component when a launch fails. There are two launch paths. Plain intents, flagged
 * NEW_TASK and MULTIPLE_TASK, go through startActivity(Intent) and GuiTools.startActivityInternal.
 * Screens launched from a caller's Context are wrapped in a GuiTools.IntentHandler and go through
 * startActivity(IntentHandler). The development, NFC, unknown-sources and mobile-data targets
 * choose their action or component at call time from the Android version or the manufacturer.
 * Every member is static, and the only shared value is the fallback component constant.
 */
package com.quanorix.commongui.androidapi;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.hwspecific.HuaweiHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

public class SystemSettingsGUI {
    /**
     * Settings activity of the phone app. Both startActivity overloads retarget a failed intent to
     * it for one more attempt.
     */
    public static final ComponentName ANDROID_PHONE_COMPONENT = new ComponentName("com.android.phone",
                                                                                    "com.android.phone.Settings");

    /**
     * Carries no flags. navigateToUsageAccessSettingsScreen wraps it in an IntentHandler with a
     * launch context.
     */
    public static Intent createNavigateToUsageAccessSettingsScreenIntent() {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }

    /**
     * The data Uri names the app whose overlay permission is shown. For example, com.example.app
     * becomes package:com.example.app.
     */
    public static Intent getNavigateToOverlayPermissionSettingsScreenIntent(@NonNull String packageName) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        return intent;
    }

    /**
     * Method tries to navigate to Accessibility settings screen.
     */
    public static void navigateToAccessibilitySettingsScreen(Context context) {
        GuiTools.IntentHandler intentHandler = new GuiTools.IntentHandler();
        // The handler builds its own intent from the action string, unlike the other handler-based
        // methods, which pass a ready intent through setIntent.
        intentHandler.createActionIntent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intentHandler.setLaunchContext(context);
        startActivity(intentHandler);
    }

    /**
     * Navigates to system settings screen of the app with given package name.
     *
     * @param packageName name of the package to display in system settings
     */
    public static void navigateToApplicationDetailsScreen(@NonNull String packageName) {
        // Uses the same package-scheme Uri as the overlay screen, so the details page opens for
        // that one app.
        final Intent intent =
            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // NEW_TASK together with MULTIPLE_TASK makes the screen start in a fresh task instead of
        // joining an existing one.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method navigates to Application settings screen.
     */
    public static void navigateToApplicationsSettingsScreen() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method navigates to Development settings screen.
     */
    public static void navigateToDevelopmentSettingsScreen() {
        // Chooses between the raw action string and the Settings constant by the value
        // Tools.getAndroidVersion returns, with 11 as the threshold.
        final Intent intent = new Intent(
            Tools.getAndroidVersion() < 11 ?
            "com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS" :
            android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method navigates to Location settings screen.
     */
    public static void navigateToLocationSettingsScreen() {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method navigates to Mobile Data Settings screen.
     */
    public static void navigateToMobileDataSettingsScreen() {
        // Flags are set first on an empty intent; a component or an action is filled in below
        // depending on the device.
        final Intent intent = new Intent().setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        PackageManager pm = AndroidApiServiceManager.get(PackageManager.class);
        // The explicit data-usage activity is targeted only when the manufacturer check is false
        // and the activity is available. Otherwise, including every Huawei device, the data
        // roaming settings action is used.
        if (!HuaweiHelper.isHuaweiManufacturer() && pm.isActivityAvailable(
            "com.android.settings",
            "com.android.settings.Settings$DataUsageSummaryActivity"
        )) {
            intent.setComponent(new ComponentName("com.android.settings",
                                                  "com.android.settings.Settings$DataUsageSummaryActivity"));
        } else {
            intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
        }
        startActivity(intent);
    }

    /**
     * Method tries to run NFC settings Activity
     */
    public static void navigateToNfcScreen() {
        // Below version 16 as judged by Tools.isEqualOrNewerAndroidVersion, the general wireless
        // settings screen opens instead of the NFC one.
        String screen = Tools.isEqualOrNewerAndroidVersion(16)?
                Settings.ACTION_NFC_SETTINGS:
                Settings.ACTION_WIRELESS_SETTINGS;
        final Intent intent = new Intent(screen);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method tries to navigate to screen with overlay permission settings.
     */
    public static void navigateToOverlayPermissionSettingsScreen(Context context, @NonNull String packageName) {
        GuiTools.IntentHandler intentHandler = new GuiTools.IntentHandler();
        // The intent is scoped to packageName, so the overlay screen opens for that app.
        intentHandler.setIntent(getNavigateToOverlayPermissionSettingsScreenIntent(packageName));
        intentHandler.setLaunchContext(context);
        startActivity(intentHandler);
    }

    /**
     * Method navigates to Security settings screen.
     */
    public static void navigateToSecuritySettingsScreen() {
        final Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method starts activity for setting/changing current display lock password
     */
    public static void navigateToSetScreenLockScreen() {
        final Intent intent = new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method starts activity for setting/changing current display lock password with pre-set password complexity requirement.
     *
     * @param quality requested password complexity constant
     * @see DevicePolicyManager
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static void navigateToSetScreenLockScreen(int quality) {
        final Intent intent = new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // quality is passed unchanged as EXTRA_PASSWORD_COMPLEXITY. The overload without it sends
        // the same action with no complexity requirement.
        intent.putExtra(DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY, quality);
        startActivity(intent);
    }

    /**
     * Method navigates to Unknown sources setting screen.
     */
    public static void navigateToUnknownSourcesSettingsScreen() {
        // Below version value 11, unknown sources are reached through application settings; from
        // 11 on, through security settings.
        final Intent intent = new Intent(
            Tools.getAndroidVersion() < 11 ?
            android.provider.Settings.ACTION_APPLICATION_SETTINGS :
            android.provider.Settings.ACTION_SECURITY_SETTINGS);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Method tries to navigate to screen with usage access settings.
     */
    public static void navigateToUsageAccessSettingsScreen(Context context) {
        GuiTools.IntentHandler intentHandler = new GuiTools.IntentHandler();
        // Uses the flagless usage-access intent, so launching depends on the handler and the given
        // context.
        intentHandler.setIntent(createNavigateToUsageAccessSettingsScreenIntent());
        intentHandler.setLaunchContext(context);
        startActivity(intentHandler);
    }

    /**
     * Method navigates to Wifi settings screen.
     */
    public static void navigateToWifiSettingsScreen() {
        final Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Changes the caller's intent on failure: only the component is replaced, while action, data
     * and flags stay. The retry happens once, and its result is not checked.
     */
    public static void startActivity(Intent intent) {
        boolean result = GuiTools.startActivityInternal(intent);

        //fallback to the phone app settings when the activity could not be started
        if (!result) {
            intent.setComponent(ANDROID_PHONE_COMPONENT);
            GuiTools.startActivityInternal(intent);
        }
    }

    /**
     * Unlike the Intent overload, this one skips the retry when the intent already targets the
     * phone component. For example, a failed usage-access launch with no component gets
     * ANDROID_PHONE_COMPONENT and one more attempt. A failed launch already aimed at that
     * component returns with no retry.
     */
    public static void startActivity(GuiTools.IntentHandler intentHandler) {
        boolean result = intentHandler.startActivity();

        //fallback to the phone app settings when the activity could not be started
        if (!result) {
            ComponentName componentName = intentHandler.getIntentComponent();
            if (!ANDROID_PHONE_COMPONENT.equals(componentName)) {
                intentHandler.setIntentComponent(ANDROID_PHONE_COMPONENT);
                intentHandler.startActivity();
            }
        }
    }
}
