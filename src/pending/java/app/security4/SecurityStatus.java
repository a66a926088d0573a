/*
 * Extends DeviceInfo with a DeviceAdminPolicy, passing every other constructor argument straight
 * to the parent and keeping the policy for one override. IMEI reads are allowed when the parent
 * allows them or when the policy's isEnabled2 returns true.
 */
package app.security4;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.apps2.InstalledAppProvider;
import app.apps2.PermissionChecker;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import app.devicepolicy.DeviceAdminPolicy;
import app.locale.LocaleRepository;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.settings.SettingsServiceModule;
import storage2.StoragePaths;

public class SecurityStatus extends DeviceInfo implements IAndroidApi {

  /**
   * Public and final; set once by the constructor and read by isImeiReadAllowed.
   */
  public final DeviceAdminPolicy sessionInfo;

  public SecurityStatus(
          SettingsServiceModule settingsRepository,
          PermissionChecker platformInfo,
          TelephonyManager telephonyManager,
          WifiManager wifiManager,
          ActivityManager activityManager,
          UiModeManager uiModeManager,
          ContentResolver contentResolver,
          StoragePaths settingsManager,
          DeviceAdminPolicy sessionInfo,
          LocaleRepository locale,
          Context context,
          InstalledAppProvider client) {
    // The parent takes every argument except sessionInfo, in the same order.
    super(settingsRepository, platformInfo, telephonyManager, wifiManager, activityManager, uiModeManager, contentResolver, settingsManager, locale, context, client);
    this.sessionInfo = sessionInfo;

  }

  @Override
  public boolean isImeiReadAllowed() {
    // Short-circuit OR: the policy is consulted only when the parent check returns false.
    return super.isImeiReadAllowed() || sessionInfo.isEnabled2();
  }
}
