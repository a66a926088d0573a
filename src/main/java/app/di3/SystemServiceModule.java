/*
 * Turns a Context into Android platform services and related helpers, one method per type, for the
 * factories in this package to call. Most methods go through getSystemService(Class).
 * provideAssetManager, provideContentResolver, providePackageManager and provideResources use the
 * matching Context getters instead. The NotificationManagerCompat, WorkManager and androidx
 * BiometricManager methods use those libraries' static accessors. The module has no fields and
 * stores nothing between calls, and each shown factory pairs one module instance with a Context
 * provider and calls the matching method on every get().
 */
package app.di3;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.app.admin.DevicePolicyManager;
import android.app.role.RoleManager;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.biometrics.BiometricManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.UserManager;
import android.os.Vibrator;
import android.os.health.SystemHealthManager;
import android.os.storage.StorageManager;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import androidx.work.WorkManager;

/**
 * The methods are final instance methods, so callers need an instance even though no state is
 * read; the shown factories receive it as their module field.
 */
public final class SystemServiceModule {
    public final AccountManager provideAccountManager(Context context) {
        // The local only aliases the parameter: the Context is used exactly as passed, with no
        // switch to getApplicationContext here, and the braced block below only scopes the return.
        // The same pattern repeats in every method of this class.
        Context appContext = context;
        {
            // getSystemService(Class) returns null when the running device does not offer that
            // service. Factories using checkNotNullFromProvides turn such a null into a
            // NullPointerException at injection time.
            return appContext.getSystemService(AccountManager.class);
        }
    }

    /**
     * Looked up by Class, so the platform maps ActivityManager to its service; no service-name
     * string appears in this module.
     */
    public final ActivityManager provideActivityManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(ActivityManager.class);
        }
    }

    public final AlarmManager provideAlarmManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(AlarmManager.class);
        }
    }

    public final AppOpsManager provideAppOpsManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(AppOpsManager.class);
        }
    }

    /**
     * Unlike the getSystemService methods, this reads the Context's AssetManager directly, so no
     * service lookup takes place.
     */
    public final AssetManager provideAssetManager(Context context) {
        Context appContext = context;
        {
            return appContext.getAssets();
        }
    }

    public final AudioManager provideAudioManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(AudioManager.class);
        }
    }

    public final BatteryManager provideBatteryManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(BatteryManager.class);
        }
    }

    /**
     * Returns the platform android.hardware.biometrics type; provideAndroidxBiometricManager below
     * returns the androidx class of the same simple name, and both can be bound side by side
     * because they are distinct types.
     */
    public final BiometricManager provideBiometricManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(BiometricManager.class);
        }
    }

    public final ClipboardManager provideClipboardManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(ClipboardManager.class);
        }
    }

    public final ConnectivityManager provideConnectivityManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(ConnectivityManager.class);
        }
    }

    /**
     * Like provideAssetManager, providePackageManager and provideResources, this uses a Context
     * getter rather than getSystemService.
     */
    public final ContentResolver provideContentResolver(Context context) {
        Context appContext = context;
        {
            return appContext.getContentResolver();
        }
    }

    public final DevicePolicyManager provideDevicePolicyManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(DevicePolicyManager.class);
        }
    }

    public final DisplayManager provideDisplayManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(DisplayManager.class);
        }
    }

    public final InputMethodManager provideInputMethodManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(InputMethodManager.class);
        }
    }

    public final KeyguardManager provideKeyguardManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(KeyguardManager.class);
        }
    }

    public final LocationManager provideLocationManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(LocationManager.class);
        }
    }

    /**
     * Returns the platform NotificationManager; provideNotificationManagerCompat below gives the
     * androidx helper for the same Context.
     */
    public final NotificationManager provideNotificationManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(NotificationManager.class);
        }
    }

    /**
     * Obtains the androidx NotificationManagerCompat through its static from method, not through
     * getSystemService.
     */
    public final NotificationManagerCompat provideNotificationManagerCompat(Context context) {
        Context appContext = context;
        {
            return NotificationManagerCompat.from(appContext);
        }
    }

    public final PackageManager providePackageManager(Context context) {
        Context appContext = context;
        {
            return appContext.getPackageManager();
        }
    }

    public final PowerManager providePowerManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(PowerManager.class);
        }
    }

    public final Resources provideResources(Context context) {
        Context appContext = context;
        {
            return appContext.getResources();
        }
    }

    public final RoleManager provideRoleManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(RoleManager.class);
        }
    }

    public final StorageManager provideStorageManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(StorageManager.class);
        }
    }

    /**
     * SubscriptionManager and TelephonyManager are looked up separately; neither call depends on
     * the other, so the order in which they are injected does not matter.
     */
    public final SubscriptionManager provideSubscriptionManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(SubscriptionManager.class);
        }
    }

    public final TelecomManager provideTelecomManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(TelecomManager.class);
        }
    }

    public final TelephonyManager provideTelephonyManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(TelephonyManager.class);
        }
    }

    public final UiModeManager provideUiModeManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(UiModeManager.class);
        }
    }

    public final UsageStatsManager provideUsageStatsManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(UsageStatsManager.class);
        }
    }

    public final UserManager provideUserManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(UserManager.class);
        }
    }

    public final Vibrator provideVibrator(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(Vibrator.class);
        }
    }

    public final WifiManager provideWifiManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(WifiManager.class);
        }
    }

    public final WindowManager provideWindowManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(WindowManager.class);
        }
    }

    /**
     * Callers receive WorkManager from provideContextHelper, so code looking for where WorkManager
     * is provided should look at this method; the Kotlin companion object is reached from Java
     * through Companion.
     */
    public final WorkManager provideContextHelper(Context context) {
        Context appContext = context;
        {
            // The instance comes from WorkManager's own getInstance rather than a system
            // service. Whether repeated calls share one object is decided there, not here.
            return WorkManager.Companion.getInstance(appContext);
        }
    }

    /**
     * The fully qualified return type keeps this androidx class apart from the imported
     * android.hardware.biometrics.BiometricManager; from() obtains it for the given Context.
     */
    public final androidx.biometric.BiometricManager provideAndroidxBiometricManager(Context context) {
        Context appContext = context;
        {
            return androidx.biometric.BiometricManager.from(appContext);
        }
    }

    /**
     * Same getSystemService(Class) lookup as the other services; SystemHealthManagerFactory is the
     * shown caller of this method.
     */
    public final SystemHealthManager provideSystemHealthManager(Context context) {
        Context appContext = context;
        {
            return appContext.getSystemService(SystemHealthManager.class);
        }
    }

    /**
     * No fields to set, so every instance behaves the same and factories may share one or each
     * hold their own.
     */
    public SystemServiceModule() {
    }
}
