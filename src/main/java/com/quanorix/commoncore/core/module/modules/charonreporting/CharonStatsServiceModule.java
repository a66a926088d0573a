/*
 * Uploads queued report files through the native sender, at most one scheduled send pending at a
 * time. scheduledSendStatisticsPackage builds an action, keeps it in m_actionRequiredConnectivity
 * and hands it to the scheduler. When it runs, the action passes an operation to TasksProvider
 * with the lazily created task. That operation checks Wi-Fi, calls sendFilesToServer and clears
 * the field, so calls made while a send is pending schedule nothing new.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.core.helpers.ProxyHelper;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Utils;
import com.quanorix.nativeapi.common.NativeScannerCharonAPI;

/**
 * A task for sending off created statistics dump to a reporting server.
 */
public class CharonStatsServiceModule implements ILifeTimeComponent, IEnvironmentInjector
{
    /**
     * Created on the first getTask call and reused for every later operation.
     */
    public QueueableTask m_task;
    /**
     * Non-null from scheduling until the operation finishes, which resets it to null; this acts as
     * the pending-send guard.
     */
    public Action m_actionRequiredConnectivity;

    public final QueueableTask getTask()
    {
        if (m_task == null)
        {
            m_task = new QueueableTask(CharonStatsServiceModule.class);
        }
        return m_task;
    }

    /**
     * Sends a statistics package to server.
     * Scheduled for a downloaded modules notification.
     */
    public void scheduledSendStatisticsPackage()
    {
        final boolean errorReportingEnabled = (boolean) getProvider(
                        CommandProvider.class).send(CmdCode.IS_ERROR_REPORTING_ENABLED).getResult();
        final boolean analyticsReportingEnabled = (boolean) getProvider(
                        CommandProvider.class).send(CmdCode.IS_ANALYTICS_REPORTING_ENABLED)
                                                            .getResult();

        // Nothing is scheduled if both reporting switches are off or a send is already pending.
        if ((errorReportingEnabled || analyticsReportingEnabled)
                && m_actionRequiredConnectivity == null)
        {
            m_actionRequiredConnectivity = () -> getProvider(TasksProvider.class).processTask(getTask(),
                    new QueueableTask.Operation<Boolean>() {
                @Override
                public Boolean performOperation()
                {
                    final boolean connected = getComponent(Network.class)
                                                      .isWifiNetworkAvailable();
                    sendFilesToServer(!connected); // send metadata only if no WIFI is available, but also the attachments with WIFI
                    // Clearing the field here lets the next call schedule a fresh send.
                    m_actionRequiredConnectivity = null;
                    return true;
                }
            });

            // 34: connectivity condition flags for the scheduler
            getComponent(SchedulerServiceModule.class)
                    .scheduleActionAfter(m_actionRequiredConnectivity, 0,
                    34, Utils
                            .debugTag(CharonStatsServiceModule.class, "WAITNET"));
        }
    }

    /**
     * Passing true sends only metadata, and passing false sends full files; the proxy is set up
     * first in both cases.
     */
    public final void sendFilesToServer(boolean scanOnlyMetadata)
    {
        // Setup proxy before sending
        ProxyHelper.setupProxy();

        if (scanOnlyMetadata)
        {
            NativeScannerCharonAPI.sendOnlyMetadata(); // no WIFI connection
        } else
        {
            NativeScannerCharonAPI.sendFiles();
        }

        //call hook method
        onSentFilesToServer();
    }

    /**
     * Reload leaves m_task and any pending action as they are.
     */
    @Override
    public void onApplicationReload()
    {
    }

    /**
     * Called after every send in either mode; its body is empty so a subclass can add follow-up
     * work.
     */
    public void onSentFilesToServer()
    {
        /* callback method to be overridden */
    }
}
