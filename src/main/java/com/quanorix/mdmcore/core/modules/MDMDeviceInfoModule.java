/*
 * Reports device information to the server as a device info log plus virus database and security
 * product requests. These are sent on periodic refresh while enrolled, after an application
 * update, on the server "DeviceInformation" task, and on init if the previous send never finished.
 * A persisted flag is set before each send and cleared only when the security product request
 * reports a result, so an interrupted send is repeated at the next init. "RestartDevice" tasks
 * reboot the device only when it is a device owner.
 */
package com.quanorix.mdmcore.core.modules;

import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.DeviceInfoLog;
import com.quanorix.mdmcore.core.requests.logs.SecurityProductLogRequest;
import com.quanorix.mdmcore.core.requests.logs.VirusDatabaseInfoRequest;
import com.quanorix.mdmcore.core.settings.SettingKey;

import java.util.LinkedList;
import java.util.List;

public class MDMDeviceInfoModule extends MDMBaseModule
{
  @Handler(declaredIn = EventCode.class, key = "APPLICATION_ALREADY_UPDATED")
  @InactiveHandler
  private void applicationWasUpdated()
  {
    // Not triggered by a server task, so no unique identifier is attached.
    sendDeviceInfoLog(null);
  }

  @Handler(declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
  @InactiveHandler
  private void updateSuccess(UpdateResult updateResult)
  {
    // Only a successful update resends the virus database info.
    if (updateResult.wasSuccess())
    {
      List<MdmRequestBase> listRequestBase = new LinkedList<>();
      listRequestBase.add(new VirusDatabaseInfoRequest());
      sendRequests(listRequestBase);
    }
  }

  @Handler(declaredIn = MdmCmdCode.class, key = "MDM_RESTART_DEVICE_TASK")
  public void handleRestartDevice(ServerTask task)
  {
    // Ak je zariadenie Device Owner => moze vzdialene restartovat zariadenie
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getComponent(DeviceOwner.class).isEnabled())
    {
      // The task is marked successful before the reboot, and the reboot runs 5000 ms later on the
      // UI thread, after finishRunningServerTask below has been called.
      task.taskFinishedWithSuccess();
      UiThreadHandler.getInstance().invokeDelayed(() -> getComponent(DeviceOwner.class).rebootDevice(), 5000);
    }
    else
    {
      // Below API level N, or when the app is not device owner, the task fails with
      // UNDEFINED_VALUE.
      task.taskFinishedWithError(TranslatorConstants.UNDEFINED_VALUE);
    }

    // The task is finished in both branches.
    finishRunningServerTask(task);
  }

  @Override
  public void onEnrollStatusChanged(boolean isEnrolled)
  {
    CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.APPLICATION_ALREADY_UPDATED, isEnrolled);
    CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.MODULES_UPDATE_FINISHED, isEnrolled);
  }

  @Override
  public void onInit()
  {
    super.onInit();
    setMdmTaskResultHandler(new MDMTaskHandler(SettingKey.MDM_DEVICE_INFO_RUNNING_SERVER_TASKS));
    registerServerTask("DeviceInformation", MdmCmdCode.MDM_GET_DEVICE_INFO_TASK);
    registerServerTask("RestartDevice", MdmCmdCode.MDM_RESTART_DEVICE_TASK);

    // Runs after the task handler and task registrations are in place.
    sendDeviceInformationIfNeeded();
  }

  @Override
  public void onPeriodicRefresh()
  {
    super.onPeriodicRefresh();
    if (isEnrolled())
    {
      sendDeviceInfoLog(null);
    }
  }

  public final void sendDeviceInfoLog(String uniqueIdentifier)
  {
    // The flag is set before sending and is stored in settings, so it survives until a result
    // clears it.
    getSettingsProvider().set(SettingKey.DEVICE_INFORMATION_REQUEST_NOT_FINISHED, true);
    List<MdmRequestBase> listRequestBase = new LinkedList<>();
    listRequestBase.add(new DeviceInfoLog(uniqueIdentifier));
    listRequestBase.add(new VirusDatabaseInfoRequest());
    MdmRequestBase securityProduct = new SecurityProductLogRequest();
    listRequestBase.add(securityProduct);
    // Only the security product request clears the flag; an error result leaves it set, so the
    // next init sends everything again.
    securityProduct.setResultListener(new MdmRequestBase.OnResultListener()
    {
      @Override
      public void onRequestResult(MdmRequestBase requestBase)
      {
        getSettingsProvider().set(SettingKey.DEVICE_INFORMATION_REQUEST_NOT_FINISHED, false);
      }

      @Override
      public void onErrorResult(MdmRequestBase requestBase, MdmRequestBase.MdmResultBase resultBase)
      {

      }
    });
    sendRequests(listRequestBase);
  }

  public final void sendDeviceInformationIfNeeded()
  {
    // Posted to the UI thread, so the flag and enrollment are checked after onInit returns, using
    // the state at that moment.
    UiThreadHandler.getInstance().post(() -> {
      if (getSettingsProvider().get(SettingKey.DEVICE_INFORMATION_REQUEST_NOT_FINISHED))
      {
        if (isEnrolled())
        {
          sendDeviceInfoLog(null);
        }
      }
    });
  }

  @Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_DEVICE_INFO_TASK")
  public void updateDeviceInfo(ServerTask task)
  {
    // The task identifier goes into the device info log; the task itself is not finished here.
    sendDeviceInfoLog(task.getUniqueIdentifier());
  }
}
