package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.framework.taskworker.TaskBase;

/**
 * Blocks one application per run: hands the BlockedApplication it is given back to the UI thread as
 * message 1, where ApplicationMonitoringHelper leaves the application for the home screen and tells
 * its listener.
 */
public class ApplicationsBlockerTask<E> extends TaskBase {

    @Override
    public void doWork(Object params) {
        if (params instanceof BlockedApplication) {
            sendMessage(1, (BlockedApplication<E>) params);
        }
    }
}
