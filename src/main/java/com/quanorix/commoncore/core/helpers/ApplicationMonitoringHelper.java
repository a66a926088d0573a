/*
 * Wraps the commands that start and stop application monitoring, and the blocking of single
 * applications. Start and stop each send a command that carries the shared lock object. Only when
 * that command's result is Boolean.TRUE do they switch the command handler on or off for the list
 * of handled events. Blocking runs an ApplicationsBlockerTask that is created on first use. When
 * that task reports message type 1, the device home screen is shown and the registered listener is
 * told which application was blocked.
 */
package com.quanorix.commoncore.core.helpers;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.taskworker.tasks.ApplicationsBlockerTask;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for application monitoring
 *
 */

public class ApplicationMonitoringHelper<E> {

    /**
     * Passed as the argument of both monitoring commands, and the same instance is used for start
     * and for stop.
     */
    public final Object m_applicationMonitorLock = new Object();
    public final ICommandHandler m_commandHandler;
    public List<CmdCodeItem> m_handlingEvents;
    public IBlockApplicationListener<E> m_blockApplicationListener;
    public ApplicationsBlockerTask m_applicationsBlockerTask;

    public ApplicationMonitoringHelper(ICommandHandler seEventCodeHandler) {
        m_commandHandler = seEventCodeHandler;

        // Defaults to APPLICATION_STARTED only. setHandlingEvents replaces the whole list, and
        // stop deactivates whatever list is set at that moment, so swapping it between start and
        // stop changes which events are switched off.
        m_handlingEvents = new ArrayList<>();
        m_handlingEvents.add(EventCode.APPLICATION_STARTED);
    }

    public ApplicationMonitoringHelper(ICommandHandler seEventCodeHandler, IBlockApplicationListener<E> blockApplicationListener) {
        this(seEventCodeHandler);
        m_blockApplicationListener = blockApplicationListener;
    }

    /**
     * Block application and return to home screen
     */
    public void blockApplication(BlockedApplication<E> applicationToBlock) {
        // The task and its message listener are built once and reused by every later call.
        if (m_applicationsBlockerTask == null) {
            m_applicationsBlockerTask = new ApplicationsBlockerTask<>();
            m_applicationsBlockerTask.setOnMessageListener(new TaskBase.MessageListener() {
                @Override
                public void handleMessage(int messageType, Object message) {
                    // Other message types are ignored. For type 1 the message is cast to
                    // BlockedApplication, so the task must send one.
                    if (messageType == 1) {
                        // Run back to home screen
                        CommandHelper.send(GuiCmdCode.SHOW_DEVICE_HOME_SCREEN);
                        fireApplicationBlocked((BlockedApplication) message);
                    }
                }
            });
        }

        TasksHelper.processTask(m_applicationsBlockerTask, applicationToBlock);
    }

    public interface IBlockApplicationListener<E> {
        void applicationBlocked(BlockedApplication<E> application);
    }

    /**
     * Null apps, launchers, keyboards and apps not shown in the launcher all give false.
     */
    public boolean canBlockApplication(InstalledApplication app) {
        // Do not block keyboard apps or launchers
        return app != null && !app.isLauncher() && !app.isKeyboard() && app.isVisibleInLauncher();
    }

    public void fireApplicationBlocked(BlockedApplication<E> applicationToBlock) {
        // With no listener set, the blocked event is dropped without notice.
        if (m_blockApplicationListener != null) {
            m_blockApplicationListener.applicationBlocked(applicationToBlock);
        }
    }

    public void setBlockApplicationListener(IBlockApplicationListener<E> blockApplicationListener) {
        m_blockApplicationListener = blockApplicationListener;
    }

    public void setHandlingEvents(List<CmdCodeItem> handlingEvents) {
        m_handlingEvents = handlingEvents;
    }

    public void startApplicationMonitoring() {
        // Without a command handler nothing is sent at all.
        if (m_commandHandler == null) {
            return;
        }
        // Handling is activated only when the result is exactly Boolean.TRUE; null, false or any
        // other object leaves it unchanged.
        if (Boolean.TRUE.equals(CommandHelper.send(CmdCode.START_APP_MONITORING, m_applicationMonitorLock).getResult())) {
            CommandHelper.setCommandHandlingActive(m_commandHandler, m_handlingEvents, true);
        }
    }

    public void stopApplicationMonitoring() {
        if (m_commandHandler == null) {
            return;
        }
        if (Boolean.TRUE.equals(CommandHelper.send(CmdCode.STOP_APP_MONITORING, m_applicationMonitorLock).getResult())) {
            CommandHelper.setCommandHandlingActive(m_commandHandler, m_handlingEvents, false);
        }
    }
}
