/*
 * Runs the antitheft server tasks: device location, siren, lock, unlock, two kinds of wipe, and
 * message display. A location task sends a QUICK and a FINE request under the task's unique id and
 * records both in m_unhandledLocationRequests. The location event handler stays active only while
 * that set is non-empty or enrollment switches it on. The first non-empty location is logged and
 * finishes the task. An empty result fails the task only after the last pending request has been
 * answered. Wipe tasks stay async until WIPE_FINISHED arrives, while siren, lock, unlock and
 * message tasks finish inside their handlers.
 */
package com.quanorix.mdmcore.core.modules;

import android.util.Pair;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.common.entities.LocationType;
import com.quanorix.commoncore.entities.locations.LocationRequest;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMLocationLogRequest;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.utilities.StringUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MDMAntitheftModule
        extends MDMBaseModule
{
    /**
     * Holds the location requests still waiting for an answer; lookups rely on LocationRequest's
     * equals and hashCode.
     */
    public Set<LocationRequest> m_unhandledLocationRequests = new HashSet<>();
    /**
     * Mirrors the state last set for the ON_REQUEST_LOCATION_FOUND handler, so the handler is
     * toggled only when the pending set changes between empty and non-empty.
     */
    public boolean m_locationHandlingState = false;

    @Override
    public void onInit()
    {
        super.onInit();
        setMdmTaskResultHandler(new MDMTaskHandler(SettingKey.MDM_ANTITHEFT_RUNNING_SERVER_TASKS));
        registerServerTask("DeviceLocation", MdmCmdCode.MDM_GET_DEVICE_LOCATION_TASK);
        registerServerTask("Siren", MdmCmdCode.MDM_START_SIREN_TASK);
        registerServerTask("DeviceLock", MdmCmdCode.MDM_LOCK_DEVICE_TASK);
        registerServerTask("Unlock", MdmCmdCode.MDM_UNLOCK_DEVICE_TASK);
        registerServerTask("EnterpriseWipe", MdmCmdCode.MDM_WIPE_DEVICE_TASK);
        registerServerTask("EraseDevice", MdmCmdCode.MDM_ENHANCED_WIPE_DEVICE_TASK);
        registerServerTask("Message", MdmCmdCode.MDM_MESSAGE_TASK);
    }

    @Override
    public void onEnrollStatusChanged(boolean enrolled)
    {
        // Sets the same handler state that updateLocationReceiverState manages, but without
        // updating m_locationHandlingState.
        CommandHelper.setCommandHandlingActive(this, EventCode.ON_REQUEST_LOCATION_FOUND, enrolled);
    }

    @Handler(declaredIn = EventCode.class, key = "ON_REQUEST_LOCATION_FOUND")
    @InactiveHandler
    public void onLocationFound(LocationResponse i_locationResponse)
    {
        LocationRequest request = i_locationResponse.getRequest();
        // Responses for requests that are not pending, such as ones already answered, are ignored.
        if (m_unhandledLocationRequests.contains(request))
        {
            ServerTask task = null;
            String commandId = request.getCommandId();
            DeviceLocation deviceLocation = i_locationResponse.getDeviceLocation();
            // The request is removed before the state update, so answering the last pending
            // request switches the handler off.
            m_unhandledLocationRequests.remove(request);

            updateLocationReceiverState();

            // The task is matched by the unique identifier that findDeviceLocation used as the
            // request's command id; task stays null if it has already been finished.
            for (ServerTask t: getAsyncRunningServerTasks())
            {
                if (t.getUniqueIdentifier().equals(commandId))
                {
                    task = t;
                    break;
                }
            }

            // Every non-empty location is logged, even when no matching task remains.
            if (!deviceLocation.isEmpty())
            {
                List<MdmRequestBase> requests = new LinkedList<>();
                requests.add(new MDMLocationLogRequest(deviceLocation));
                sendRequests(requests);

                // Finishing removes the task, so if the second request later returns a location,
                // it is logged but finds no task.
                if (task != null)
                {
                    task.taskFinishedWithSuccess();
                    finishAsyncRunningServerTask(task);
                }
            }
            else
            {
                // An empty answer fails the task only when nothing else is pending. For example,
                // an empty QUICK answer while FINE is pending waits; if FINE then also comes back
                // empty, the task fails.
                if (m_unhandledLocationRequests.isEmpty() && task != null)
                {
                    task.taskFinishedWithError(TranslatorConstants.TASK_ERROR_FIND_TASK_POSITION_UNAVAILABLE);
                    finishAsyncRunningServerTask(task);
                }
            }
        }
    }

    public final void sendGetDeviceLocationCommand(LocationRequest i_request)
    {
        // save request
        m_unhandledLocationRequests.add(i_request);

        // potentially change state to started
        updateLocationReceiverState();

        // The location arrives later, through onLocationFound.
        CommandHelper.send(com.quanorix.commoncore.common.CmdCode.POSITION_GET_LOCATION_ASYNC, i_request);
    }

    public final void updateLocationReceiverState()
    {
        final boolean haveUnhandledLocationRequests = !m_unhandledLocationRequests.isEmpty();
        if (m_locationHandlingState != haveUnhandledLocationRequests)
        {
            CommandHelper.setCommandHandlingActive(this, EventCode.ON_REQUEST_LOCATION_FOUND, haveUnhandledLocationRequests);
            m_locationHandlingState = haveUnhandledLocationRequests;
        }
    }

    public final void startDeviceWipe(ServerTask i_task, CmdCodeItem<NoData, NoData> i_wipeType)
    {
        // The task is added before the wipe command is sent, so wipeFinished can find it.
        addAsyncRunningServerTask(i_task);
        CommandHelper.send(i_wipeType);
    }

    @Handler(declaredIn = AntitheftEventCode.class, key = "WIPE_FINISHED")
    private void wipeFinished()
    {
        for (ServerTask task : getAsyncRunningServerTasks())
        {
            // Every pending wipe task of either type is finished by one WIPE_FINISHED event.
            if (task.getServerTaskId().equals("EraseDevice") || task.getServerTaskId().equals("EnterpriseWipe"))
            {
                task.taskFinishedWithSuccess();
                finishAsyncRunningServerTask(task);
            }
        }
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_DEVICE_LOCATION_TASK")
    private void findDeviceLocation(ServerTask i_task)
    {
        // request both quick and fine location under the task's unique ID
        addAsyncRunningServerTask(i_task);
        // Both requests share this id, so either response can be matched back to this task.
        String taskId = i_task.getUniqueIdentifier();
        sendGetDeviceLocationCommand(new LocationRequest(taskId, LocationType.QUICK));
        sendGetDeviceLocationCommand(new LocationRequest(taskId, LocationType.FINE));
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_START_SIREN_TASK")
    private void startSiren(ServerTask i_task)
    {
        if (CommandHelper.send(AntitheftCoreCmdCode.ACTIVATE_SIREN, Integer.valueOf(5)).getResult())
        {
            i_task.taskFinishedWithSuccess();
        }
        else
        {
            // Any false result from the siren command is reported with the admin password not set
            // error.
            i_task.taskFinishedWithError(TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET);
        }

        finishRunningServerTask(i_task);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_LOCK_DEVICE_TASK")
    private void lockDevice(ServerTask i_task)
    {
        if (CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(5)).getResult())
        {
            i_task.taskFinishedWithSuccess();
        }
        else
        {
            // As with the siren, a failed lock is reported with the admin password not set error.
            i_task.taskFinishedWithError(TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET);
        }

        finishRunningServerTask(i_task);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_UNLOCK_DEVICE_TASK")
    private void unlockDevice(ServerTask i_task)
    {
        // unlock task does not need any arguments -> do not read task data at all

        //set sim as trusted
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED);

        // just unlock
        CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);
        // The task is marked successful without checking the results of the two commands above.
        i_task.taskFinishedWithSuccess();

        // clear
        finishRunningServerTask(i_task);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_WIPE_DEVICE_TASK")
    private void wipeDevice(ServerTask i_task)
    {
        // EnterpriseWipe maps to the full wipe command.
        startDeviceWipe(i_task, AntitheftCoreCmdCode.WIPE_PERFORM_FULL_WIPE);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_ENHANCED_WIPE_DEVICE_TASK")
    private void enhancedWipeDevice(ServerTask i_task)
    {
        // EraseDevice maps to the quick wipe followed by a factory reset.
        startDeviceWipe(i_task, AntitheftCoreCmdCode.WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_MESSAGE_TASK")
    private void displayMessage(ServerTask i_task)
    {
        MdmMessageObjectDict data = i_task.getData();
        if (data != null)
        {
            String title = StringUtils.unescapeSpecialCharacters(data.getString("Title"));
            String message = StringUtils.unescapeSpecialCharacters(data.getString("Text"));

            // Only the text is required; the title is passed on even when it is empty.
            if (!StringUtils.isNullOrEmpty(message))
            {
                // Title and text are sent together as a Pair, with title first.
                CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_DISPLAY_MESSAGE, new Pair<>(title, message));

                // the task counts as success once the message has been sent
                i_task.taskFinishedWithSuccess();
                finishRunningServerTask(i_task);
            }
        }
    }
}
