/*
 * Device admin command handlers. They request activation, say whether an activation screen exists,
 * return the pre-uninstall warning text, remove this app as device admin, and ask for a package's
 * uninstall. removeApplication records the package before asking for the uninstall. The later
 * activity result with request code 3 uses that record to announce APPLICATION_REMOVED.
 */
package app.security2;

import com.quanorix.framework.components.ApplicationComponents;

import androidx.annotation.IdRes;

import com.quanorix.framework.commands.Handler;

import admin.DeviceAdminHelper;
import app.apps2.PackageInfoHelper;
import com.quanorix.framework.commands.CommandHelper;
import config.DeviceAdminKeys;
import app.data.ActivityResultInfo;
import device2.DeviceAdminController;
import app.events3.EventKeys;
import app.modules.ModuleHandlers;
import resources.StringIds;
import com.quanorix.commongui.androidapi.GuiResources;

public class DeviceAdminCommands extends ModuleHandlers
{
  /**
   * Last package passed to removeApplication; null until the first call, which keeps
   * onDeviceAdminResult silent until then.
   */
  public String pendingPackage;

  @Handler(declaredIn=DeviceAdminKeys.class, key="DEVICEADMIN_ADD")
  public void addDeviceAdmin(@IdRes int paramInt)
  {
    // The int is an Android resource id, as @IdRes marks.
    DeviceAdminHelper.requestActivation(paramInt);
  }

  @Handler(declaredIn=DeviceAdminKeys.class, key="DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT")
  public String getUninstallWarningText()
  {
    return GuiResources.getString(StringIds.DEVICE_ADMIN_BEFORE_UNINSTALL);
  }

  @Handler(declaredIn=DeviceAdminKeys.class, key="DEVICEADMIN_IS_ADD_POSSIBLE")
  public boolean isAddPossible()
  {
    // True only if some activity resolves the activation intent, so callers can avoid launching an
    // intent nothing handles.
    return ((PackageInfoHelper)getComponent(PackageInfoHelper.class)).hasActivityFor(DeviceAdminHelper.createActivationIntent());
  }

  @Handler(declaredIn=EventKeys.class, key="EXTERNAL_ACTIVITY_RESULT")
  public void onDeviceAdminResult(ActivityResultInfo paramActivityResultInfo)
  {
    // Reports a removal only for request code 3, only after an uninstall was requested here, and
    // only when no device admin remains registered for that package.
    if ((paramActivityResultInfo.getRequestCode() == 3) && (this.pendingPackage != null) && (((DeviceAdminController)ApplicationComponents.getAndroidApi(DeviceAdminController.class)).findAdminByPackage(this.pendingPackage) == null))
      CommandHelper.send(EventKeys.APPLICATION_REMOVED, this.pendingPackage);
  }

  @Handler(declaredIn=DeviceAdminKeys.class, key="DEVICEADMIN_REMOVE_APPLICATION")
  public void removeApplication(String paramString)
  {
    // Stored before the request so that onDeviceAdminResult can check this package when the result
    // comes back.
    this.pendingPackage = paramString;
    DeviceAdminHelper.requestUninstall(paramString);
  }

  @Handler(declaredIn=DeviceAdminKeys.class, key="DEVICEADMIN_REMOVE")
  public void removeDeviceAdmin()
  {
    ((DeviceAdminController)ApplicationComponents.getAndroidApi(DeviceAdminController.class)).removeFromDeviceAdmin2();
  }
}
