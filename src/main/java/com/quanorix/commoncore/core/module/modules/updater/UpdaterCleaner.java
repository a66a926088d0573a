/*
 * Deletes leftover updater data on a background task: the file data.txt and the whole update
 * directory, both under the application files directory.
 */
package com.quanorix.commoncore.core.module.modules.updater;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.utilities.FileUtils;

import java.io.File;

public class UpdaterCleaner implements IEnvironmentInjector {

    public void cleanupUpdaterFiles() {
        QueueableTask task = new QueueableTask("updaterCleanup");

        QueueableTask.Operation operation = new QueueableTask.Operation();

        operation.setAction(() -> {
            File oldUpdateFile = new File(getComponent(Storage.class).getApplicationFilesDir() + "/data.txt");
            FileUtils.removeFile(oldUpdateFile);

            // Both paths are built from the application files directory returned by Storage, so
            // the cleanup is confined to it.
            String updateFolder = getComponent(Storage.class).getApplicationFilesDir() + "/update/";

            FileUtils.removeDirTree(new File(updateFolder), true);
        });

        getProvider(TasksProvider.class).processTask(task, operation);
    }

}
