/*
 * Reports whether the running app is exempt from Android battery optimizations, and builds the
 * settings intent that asks the user for that exemption. The package name from profileSource is
 * used both to query PowerManager and to address the request, and sdkVersion decides whether the
 * query can be made at all.
 */
package app.antiphishing2;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.sdk.SdkVersion;
import com.quanorix.commoncore.androidapi.PackageManager;

import java.util.Objects;

public final class BatteryOptimizationCheck extends IntentPermissionCheck {
  public final SdkVersion sdkVersion;

  public final PowerManager powerManager;

  public final PackageManager profileSource;

  public BatteryOptimizationCheck(SdkVersion sdkVersion,
      PowerManager powerManager, PackageManager profileSource) {
    Objects.requireNonNull(sdkVersion);
    Objects.requireNonNull(powerManager);
    Objects.requireNonNull(profileSource);
    this.sdkVersion = sdkVersion;
    this.powerManager = powerManager;
    this.profileSource = profileSource;
  }

  @Override
  public String getPermission() { return "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"; }

  /**
   * Below API 23 this returns NOT_AVAILABLE without calling PowerManager, whose
   * isIgnoringBatteryOptimizations exists only from that level. Otherwise the exemption of this
   * package maps to GRANTED or NOT_GRANTED.
   */
  @Override
  public PermissionCheck.Grant check() {
    if (isSupportedSdk())
      return (this.powerManager.isIgnoringBatteryOptimizations(this.profileSource.getPackageName()) ? PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED);
    return PermissionCheck.Grant.NOT_AVAILABLE;
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
    // The package: URI names the app whose exemption the system dialog asks about.
    intent.setData(Uri.parse("package:" + this.profileSource.getPackageName()));
    return intent;
  }

  // Battery optimization exemptions exist from API level 23 on.
  public boolean isSupportedSdk() { return this.sdkVersion.isAtLeast(23); }
}
