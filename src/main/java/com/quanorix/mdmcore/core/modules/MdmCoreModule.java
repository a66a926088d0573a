/*
 * Routes MDM server tasks to command handlers registered by action id, and polls the server on a
 * schedule while the device is enrolled. Modules register a ServerTaskHandler through a command.
 * An incoming MDM_SERVER_TASK event is forwarded to the matching handler's command, or else
 * answered as unknown. Enrollment turns on push and server-task handling and starts a scheduler
 * that checks at once. After each check the scheduler re-times itself from the last push time and
 * the last check time.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.core.helpers.NativeEnvironmentRegister;
import com.quanorix.commoncore.core.library.PeriodicActionScheduler;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.helpers.EndpointNativeEnvironmentRegister;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Utils;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.ServerTaskHandler;
import com.quanorix.mdmcore.core.requests.base.ClientResponse;

import java.util.HashMap;
import java.util.Map;

public class MdmCoreModule extends ModuleBase {
    /**
     * Keyed by action id; registering the same action again replaces the earlier handler.
     */
    public Map<String, ServerTaskHandler> m_registerServerTaskHandlers = new HashMap<>();

    public PeriodicActionScheduler m_commandScheduler;

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_REGISTER_SERVER_TASK_HANDLER")
    private void registerServerTaskHandler(ServerTaskHandler serverTaskHandler) {
        m_registerServerTaskHandlers.put(serverTaskHandler.getAction(), serverTaskHandler);
    }

    /**
     * Returns a delay in ms. After 3 days without a push (259,200,000 ms) the module polls every
     * 30 minutes. Otherwise the delay is the time left until 24 hours after the last check, or a
     * full day if that moment has already passed. For example, with a recent push a check 10 h ago
     * gives 50,400,000 ms (14 h), and a check 30 h ago gives -6 h, which falls back to 24 h.
     */
    public final long calculateNextActionTime() {
        long lastPushMessageReceivedTime = getSettingsProvider().get(SettingKey.LAST_PUSH_MESSAGE_RECEIVED_TIME);
        long lastCheckServerActionTime = getSettingsProvider().get(SettingKey.LAST_MDM_SERVER_CHECK_TIME);
        long currentTime = getProvider(DateTimeProvider.class).getCurrentTime();

        long requestInterval;
        // no push message for 3 days: check every 30 minutes, otherwise once a day
        if (currentTime - lastPushMessageReceivedTime >= 259200000L) {
            requestInterval = 1800000L;
        } else {
            requestInterval = lastCheckServerActionTime + 86400000L - currentTime;
            if (requestInterval < 0) {
                requestInterval = 86400000L;
            }
        }
        return requestInterval;
    }

    public final void cancelCheckServerActions() {
        if (m_commandScheduler != null) {
            m_commandScheduler.cancelSchedule();
            m_commandScheduler = null;
        }
    }

    public final void checkServerActions() {
        // The check time is stored before calculateNextActionTime runs. With a recent push, the
        // next delay is therefore always exactly 86,400,000 ms.
        getSettingsProvider().set(SettingKey.LAST_MDM_SERVER_CHECK_TIME, getProvider(DateTimeProvider.class).getCurrentTime());

        CommandHelper.send(MdmCmdCode.MDM_CHECK_SERVER_ACTIONS);

        long requestInterval = calculateNextActionTime();
        // Only re-times a scheduler that already exists; after cancelCheckServerActions the field
        // is null and no new schedule is set.
        if (m_commandScheduler != null) {
            m_commandScheduler.cancelSchedule();
            m_commandScheduler.setScheduleInterval(requestInterval);
        }
    }

    public final ServerTaskHandler getServerTaskHandler(String action) {
        return m_registerServerTaskHandlers.get(action);
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
    public void onEnrollmentStateChanged(MdmEnrollmentStatus status) {
        // Other enrollment statuses leave handling and scheduling unchanged.
        if (status == MdmEnrollmentStatus.ENROLLED || status == MdmEnrollmentStatus.NOT_ENROLLED) {
            setModuleActive(status == MdmEnrollmentStatus.ENROLLED);
            ((EndpointNativeEnvironmentRegister) ApplicationComponents.getServiceModule(NativeEnvironmentRegister.class))
                    .onMdmEnrollmentStatusChanged();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "PUSH_MESSAGE_RECEIVED")
    @InactiveHandler
    public void onPushReceived(String payload) {
        getSettingsProvider().set(SettingKey.LAST_PUSH_MESSAGE_RECEIVED_TIME, getProvider(DateTimeProvider.class).getCurrentTime());
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_SERVER_TASK")
    public void onServerAction(ServerTask mdmServerTask) {
        ServerTaskHandler serverTaskHandler = getServerTaskHandler(mdmServerTask.getServerTaskId());
        if (serverTaskHandler != null) {
            CommandHelper.send(serverTaskHandler.getCmdCode(), mdmServerTask);
        } else {
            // send undefined command
            mdmServerTask.taskWasUnknown();
            CommandHelper.send(MdmCmdCode.MDM_SEND_TASK_RESULT, new ClientResponse(mdmServerTask));
            Logger.error(MdmCoreModule.class, "onServerAction() new server task available, serverTaskId : ", mdmServerTask.getServerTaskId());
        }
    }

    public final void scheduleCheckServerActions() {
        // Starts with a 30-minute interval. runNow calls checkServerActions immediately, which
        // replaces that interval with the calculated one.
        m_commandScheduler = new PeriodicActionScheduler(this::checkServerActions, 2, Utils.debugTag(MdmCoreModule.class, "CHCK"));
        m_commandScheduler.setScheduleInterval(1800000L);
        m_commandScheduler.runNow();
    }

    public final void setModuleActive(Boolean active) {
        // The push event comes from the common EventCode and the server-task event from the MDM
        // EventCode; both are switched together.
        CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.PUSH_MESSAGE_RECEIVED, active);
        CommandHelper.setCommandHandlingActive(this, EventCode.MDM_SERVER_TASK, active);

        if (active) {
            scheduleCheckServerActions();
        } else {
            cancelCheckServerActions();
        }
    }
}
