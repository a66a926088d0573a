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

public final class SystemServiceModule {
    public final AccountManager provideAccountManager(Context context) {
        Context appContext = context;
        {
            // getSystemService(Class) returns null when the running device does not offer that
            // service. The cast then passes null along instead of failing. Factories using
            // checkNotNullFromProvides turn such a null into a NullPointerException at injection
            // time.
            Object obj = appContext.getSystemService(AccountManager.class);
            // The cast cannot throw: the class-based lookup returns either this type or null.
            return (AccountManager) obj;
        }
    }

    public final ActivityManager provideActivityManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(ActivityManager.class);
            return (ActivityManager) obj;
        }
    }

    public final AlarmManager provideAlarmManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(AlarmManager.class);
            return (AlarmManager) obj;
        }
    }

    public final AppOpsManager provideAppOpsManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(AppOpsManager.class);
            return (AppOpsManager) obj;
        }
    }

    public final AssetManager provideAssetManager(Context context) {
        Context appContext = context;
        {
            // Assets, the content resolver, the package manager and resources come from plain
            // Context getters rather than service lookups. They do not depend on which services
            // the device offers.
            return appContext.getAssets();
        }
    }

    public final AudioManager provideAudioManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(AudioManager.class);
            return (AudioManager) obj;
        }
    }

    public final BatteryManager provideBatteryManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(BatteryManager.class);
            return (BatteryManager) obj;
        }
    }

    /**
     * This is the platform android.hardware.biometrics class, present from API 29. The androidx
     * variant below is a separate binding with its own method name, so both can be injected side
     * by side.
     */
    public final BiometricManager provideBiometricManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(BiometricManager.class);
            return (BiometricManager) obj;
        }
    }

    public final ClipboardManager provideClipboardManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(ClipboardManager.class);
            return (ClipboardManager) obj;
        }
    }

    public final ConnectivityManager provideConnectivityManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(ConnectivityManager.class);
            return (ConnectivityManager) obj;
        }
    }

    public final ContentResolver provideContentResolver(Context context) {
        Context appContext = context;
        {
            return appContext.getContentResolver();
        }
    }

    public final DevicePolicyManager provideDevicePolicyManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(DevicePolicyManager.class);
            return (DevicePolicyManager) obj;
        }
    }

    public final DisplayManager provideDisplayManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(DisplayManager.class);
            return (DisplayManager) obj;
        }
    }

    public final InputMethodManager provideInputMethodManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(InputMethodManager.class);
            return (InputMethodManager) obj;
        }
    }

    public final KeyguardManager provideKeyguardManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(KeyguardManager.class);
            return (KeyguardManager) obj;
        }
    }

    public final LocationManager provideLocationManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(LocationManager.class);
            return (LocationManager) obj;
        }
    }

    public final NotificationManager provideNotificationManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(NotificationManager.class);
            return (NotificationManager) obj;
        }
    }

    public final NotificationManagerCompat provideNotificationManagerCompat(Context context) {
        Context appContext = context;
        {
            // NotificationManagerCompat wraps the given Context directly rather than going through
            // getSystemService(Class).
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
            Object obj = appContext.getSystemService(PowerManager.class);
            return (PowerManager) obj;
        }
    }

    public final Resources provideResources(Context context) {
        Context appContext = context;
        {
            return appContext.getResources();
        }
    }

    /**
     * RoleManager exists only from API 29, so below that this lookup cannot yield a manager.
     */
    public final RoleManager provideRoleManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(RoleManager.class);
            return (RoleManager) obj;
        }
    }

    public final StorageManager provideStorageManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(StorageManager.class);
            return (StorageManager) obj;
        }
    }

    public final SubscriptionManager provideSubscriptionManager(Context context) {
        Context appContext = context;
        {
            // Subscription, telecom and telephony managers may come back null on devices without
            // telephony support.
            Object obj = appContext.getSystemService(SubscriptionManager.class);
            return (SubscriptionManager) obj;
        }
    }

    public final TelecomManager provideTelecomManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(TelecomManager.class);
            return (TelecomManager) obj;
        }
    }

    public final TelephonyManager provideTelephonyManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(TelephonyManager.class);
            return (TelephonyManager) obj;
        }
    }

    public final UiModeManager provideUiModeManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(UiModeManager.class);
            return (UiModeManager) obj;
        }
    }

    public final UsageStatsManager provideUsageStatsManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(UsageStatsManager.class);
            return (UsageStatsManager) obj;
        }
    }

    public final UserManager provideUserManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(UserManager.class);
            return (UserManager) obj;
        }
    }

    public final Vibrator provideVibrator(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(Vibrator.class);
            return (Vibrator) obj;
        }
    }

    public final WifiManager provideWifiManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(WifiManager.class);
            return (WifiManager) obj;
        }
    }

    public final WindowManager provideWindowManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(WindowManager.class);
            return (WindowManager) obj;
        }
    }

    public final WorkManager provideContextHelper(Context context) {
        Context appContext = context;
        {
            // The instance comes from WorkManager's own getInstance rather than a system
            // service. Whether repeated calls share one object is decided there, not here.
            return WorkManager.Companion.getInstance(appContext);
        }
    }

    public final androidx.biometric.BiometricManager provideAndroidxBiometricManager(Context context) {
        Context appContext = context;
        {
            // The androidx BiometricManager is built from the Context by the library, apart from
            // the platform BiometricManager provided earlier.
            return androidx.biometric.BiometricManager.from(appContext);
        }
    }

    public final SystemHealthManager provideSystemHealthManager(Context context) {
        Context appContext = context;
        {
            Object obj = appContext.getSystemService(SystemHealthManager.class);
            return (SystemHealthManager) obj;
        }
    }

    /**
     * A public no-argument constructor lets the generated component create the module instance
     * that every factory receives.
     */
    public SystemServiceModule() {
    }
}
