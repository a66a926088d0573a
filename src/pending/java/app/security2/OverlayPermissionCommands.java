/*
 * Tracks the overlay permission and publishes its grant state on module init, on each periodic
 * refresh and on request. After the settings screen is opened, it polls until the grant appears.
 * On success it publishes the state, launches the intent saved at open time and stops polling.
 * Each open stops any earlier poll first, so only one poll runs at a time.
 */
package app.security2;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;

import com.quanorix.framework.commands.Handler;

import app.apps2.PackageInfoHelper;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.guard.ExpiringTask;
import app.modules.ModuleHandlers;
import app.permissions3.CallFeature;
import com.quanorix.framework.android.BuildInfo;
import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;

public class OverlayPermissionCommands extends ModuleHandlers
{
  /**
   * Intent to start once the permission is granted; cleared together with the timer.
   */
  public Intent pendingIntent;
  public ExpiringTask timer;

  public final void checkOverlayPermission()
  {
    if (isOverlayPermissionGranted())
    {
      publishOverlayPermissionState();
      // The intent is read before stopPolling clears it, so this order must stay.
      new ActivityLauncher.IntentBuilder().setIntent(this.pendingIntent).setContext(ApplicationComponents.getApplicationContext()).start();
      stopPolling();
    }
  }

  @Handler(declaredIn=RequestKeys.class, key="IS_OVERLAY_PERMISSION_GRANTED")
  private boolean isOverlayPermissionGranted()
  {
    return ((CallFeature)getFeature(CallFeature.class)).isGranted();
  }

  @Handler(declaredIn=RequestKeys.class, key="IS_OVERLAY_PERMISSION_POSSIBLE")
  private boolean isOverlayPermissionPossible()
  {
    return ((PackageInfoHelper)getComponent(PackageInfoHelper.class)).hasActivityFor(SystemSettingsGUI.getNavigateToOverlayPermissionSettingsScreenIntent(BuildInfo.getPackageName()));
  }

  @Handler(declaredIn=EventKeys.class, key="OVERLAY_PERMISSION_SETTINGS_OPEN")
  private void openOverlaySettings(Intent paramIntent)
  {
    // Stopping first expires any earlier poll and drops its intent, so only the latest request is
    // launched.
    stopPolling();
    this.pendingIntent = paramIntent;
    // Polls every 500 ms for up to a minute until the permission is granted.
    this.timer = new ExpiringTask(() -> checkOverlayPermission(), 500, 60000L);
    this.timer.reschedule();
  }

  public final void publishOverlayPermissionState()
  {
    CommandHelper.send(EventKeys.OVERLAY_PERMISSION_GRANTED, isOverlayPermissionGranted());
  }

  @Handler(declaredIn=RequestKeys.class, key="REFRESH_OVERLAY_PERMISSION_GRANTED")
  private void refreshOverlayPermission()
  {
    publishOverlayPermissionState();
  }

  public final void stopPolling()
  {
    // A null timer means no poll is running, so repeated calls do nothing.
    if (this.timer != null)
    {
      this.timer.expire();
      this.timer = null;
      this.pendingIntent = null;
    }
  }

  @Override
  public void onModulesInit()
  {
    super.onModulesInit();
    publishOverlayPermissionState();
  }

  @Override
  public void onPeriodicRefresh()
  {
    super.onPeriodicRefresh();
    publishOverlayPermissionState();
  }
}
