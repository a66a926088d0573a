/*
 * Routes GUI modules and wizard launches to the app's screens. registerControllers builds a map
 * from GUI module ids to the classes that serve them, choosing some entries by feature flag and
 * device type, and hands the map to setLoaderMap. The two launch methods start the main activity
 * with intents that differ in flags and request code.
 */
package app.security4;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;

import app.activation5.ActivationStepsFactory;
import app.antiphishing4.AntiphishingFragment;
import app.antitheft2.AntitheftFragment;
import app.compliance.ApplicationControlFragment;
import app.devicemanagement.DeviceManagementFragment;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import app.features.FeatureFlags;
import app.fragments.MainFragment;
import app.inject2.AppServices;
import app.list2.AntispamFragment;
import app.notifications.MoreFragment;
import app.notifications.NotificationCenterFragment;
import app.overlay.ActivityLauncher;
import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.NotificationIssuesController;
import java.util.HashMap;
import java.util.Map;
import settings3.SettingsPageBase;

public abstract class ActivityRouter extends ActivityLauncher {

  /**
   * Registers the controller class for each GUI module.
   */
  public static void registerControllers() {

    // A fresh map is built on each call and passed whole to setLoaderMap at the end.
    final Map<GuiModuleLookup.ModuleId, Class> controllers = new HashMap<>();

    controllers.put(GuiModuleLookup.ModuleId.ANTIVIRUS, SettingsPageBase.class);
    controllers.put(GuiModuleLookup.ModuleId.ANTITHEFT, AntitheftFragment.class);
    // When antispam is disabled, ANTISPAM gets no entry at all rather than a fallback class.
    if (FeatureFlags.getInstance().antispamEnabled)
      controllers.put(GuiModuleLookup.ModuleId.ANTISPAM, AntispamFragment.class);
    controllers.put(GuiModuleLookup.ModuleId.ANTIPHISHING, AntiphishingFragment.class);
    controllers.put(GuiModuleLookup.ModuleId.SETTINGS, MainFragment.class);
    controllers.put(GuiModuleLookup.ModuleId.APPLICATION_CONTROL, ApplicationControlFragment.class);
    controllers.put(GuiModuleLookup.ModuleId.DEVICE_MANAGEMENT, DeviceManagementFragment.class);
    controllers.put(GuiModuleLookup.ModuleId.ACTIVATION, ActivationStepsFactory.class);
    // DeviceInfo is looked up from AppServices at call time, and NOTIFICATION_CENTER always gets
    // exactly one of two classes depending on whether this is the tablet version.
    DeviceInfo device = AppServices.findDependency(DeviceInfo.class);
    if (device.isTabletVersion())
      controllers.put(GuiModuleLookup.ModuleId.NOTIFICATION_CENTER, NotificationCenterFragment.class);
    else
      controllers.put(GuiModuleLookup.ModuleId.NOTIFICATION_CENTER, NotificationIssuesController.class);
    controllers.put(GuiModuleLookup.ModuleId.MORE, MoreFragment.class);
    setLoaderMap(controllers);
  }

  /**
   * Unlike launchSetupWizard, adds FLAG_ACTIVITY_CLEAR_TOP and sends request code 7 instead of 6;
   * both set IGNORE_WIZARDS to true.
   */
  public static void launchWizard() {
    ensureMainClassSet();
    Intent intent = new Intent(ApplicationComponents.getApplicationContext(), getMainActivityClass());
    // NEW_TASK is required because the intent is started from the application context rather than
    // from an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_CLEAR_TOP |
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    intent.putExtra("EXTERNAL_INTENT_REQUEST_CODE", 7);
    intent.putExtra("IGNORE_WIZARDS", true);
    startActivitySafe(intent);
  }

  public static void launchSetupWizard() {
    ensureMainClassSet();
    Intent intent = new Intent(ApplicationComponents.getApplicationContext(), getMainActivityClass());
    // Without CLEAR_TOP, activities above an existing main activity instance stay on the stack
    // when this intent arrives.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    intent.putExtra("EXTERNAL_INTENT_REQUEST_CODE", 6);
    intent.putExtra("IGNORE_WIZARDS", true);
    startActivitySafe(intent);
  }
}
