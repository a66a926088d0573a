package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.core.taskworker.tasks.operations.BrowsersLoaderTaskOperation;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;

/**
 * Looks up the installed browsers on the task thread; the operation, with the browsers, is the
 * run's result.
 */
public class BrowsersLoaderTask extends TaskBase {
    @Override
    public void doWork(Object params) {
        BrowsersLoaderTaskOperation operation = (BrowsersLoaderTaskOperation) params;
        operation.setBrowsers(ApplicationComponents.getAndroidApi(PackageManager.class).getAllInstalledBrowsers());
        setResult(operation);
    }
}
