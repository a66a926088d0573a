/*
 * Handles GUI command and event codes by starting device-level navigation: placing a call, dialing
 * a USSD code, going to the home screen, showing a lock page, the main activity or the debug page.
 * Each handler either delegates to GuiTools or builds an intent on the application context and
 * starts it through GuiTools.startActivityInternal. dialUssd reuses callNumberDirect after
 * encoding its input, and showProactiveLockPage reuses lockDevice, so both share their checks. The
 * module keeps no state, so handlers can run in any order.
 */
package com.quanorix.endpoint.gui.guimodules;

import android.content.Intent;
import android.net.Uri;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commoncore.common.GuiEventCode;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.SystemOverlay;
import com.quanorix.commongui.gui.LockSupportActivity;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commontools.common.DebugMode;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.gui.LockActivity;
import com.quanorix.endpoint.gui.debug.controllers.DebugInfoPageController;
import com.quanorix.endpoint.gui.security.DeviceLockedWizardController;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public class CommonNavigationsGuiModule extends GuiModuleBase {
  @Handler(declaredIn = GuiCmdCode.class, key = "CALL_NUMBER_DIRECT")
  public void callNumberDirect(String phoneNumber) {
    // A null or empty number places no call and only logs an error.
    if (!StringUtils.isNullOrEmpty(phoneNumber)) {
      GuiTools.callNumberDirect(phoneNumber);
    } else {
      Logger.error(CommonNavigationsGuiModule.class, "Call can not be performed. Missing phone number!");
    }

  }

  @Handler(declaredIn = GuiCmdCode.class, key = "DIAL_USSD")
  public boolean dialUssd(String ussdToCall) {
    // Stays false, and nothing is dialed, unless the device supports a SIM card and the SIM
    // reports ready.
    boolean result = false;
    if (AvailableFeatureHelper.isSimCardSupported() && ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isSimReady()) {
      // Uri.encode leaves '*' as is but escapes '#', so "*100#" becomes "*100%23" before it
      // reaches the dialer.
      callNumberDirect(Uri.encode(ussdToCall));
      result = true;
    }
    return result;
  }

  @Handler(declaredIn = GuiCmdCode.class, key = "SHOW_DEVICE_HOME_SCREEN")
  public void showDeviceHome() {
    GuiTools.navigateToHomeScreen();
  }

  @Handler(declaredIn = GuiCmdCode.class, key = "SHOW_DEVICE_LOCK_PAGE")
  public void lockDevice() {
    // With device owner enabled, LockActivity is started directly; otherwise GuiTools.lockDevice
    // runs with the locked-device wizard controller.
    if (ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled()) {
      final Intent lockIntent = new Intent(ApplicationComponents.getApplicationContext(), LockActivity.class);
      // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
      // context, not from an Activity.
      lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      GuiTools.startActivityInternal(lockIntent);
    } else {
      GuiTools.lockDevice(DeviceLockedWizardController.class);
    }
  }

  @Handler(declaredIn = GuiCmdCode.class, key = "SHOW_DEVICE_LOCK_SUPPORT")
  public void activateLockDeviceSupport() {
    // The lock support activity starts only when device owner is off and overlay permission is
    // granted; in any other case the call does nothing.
    if (!ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled() && ApplicationComponents.getAndroidApi(SystemOverlay.class).hasOverlayPermission()) {
      final Intent lockSupportIntent = new Intent(ApplicationComponents.getApplicationContext(), LockSupportActivity.class);
      // The three flags are distinct single bits, so adding them gives the same value as a bitwise
      // OR; repeating a flag would not.
      lockSupportIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION + Intent.FLAG_ACTIVITY_REORDER_TO_FRONT + Intent.FLAG_ACTIVITY_NEW_TASK);
      GuiTools.startActivityInternal(lockSupportIntent);
    }
  }

  @Handler(declaredIn = GuiCmdCode.class, key = "SHOW_PROACTIVE_PROTECTION_LOCK_PAGE")
  public void showProactiveLockPage() {
    // Same path and checks as SHOW_DEVICE_LOCK_PAGE.
    lockDevice();
  }

  @Handler(declaredIn = GuiEventCode.class, key = "SHOW_MAIN_ACTIVITY")
  public void showMainActivity() {
    GuiTools.showMainActivity();
  }

  @Handler(declaredIn = GuiEventCode.class, key = "SHOW_DEBUG_PAGE")
  public void showDebugPage(DebugMode debugMode) {
    // debugMode must not be null, since equals is called on it; any mode other than
    // APPLICATION_DEBUG is ignored.
    if(debugMode.equals(DebugMode.APPLICATION_DEBUG)) {
      GuiTools.navigateToPage(GuiModuleNavigationPath.create(DebugInfoPageController.class));
    }
  }

}
