/*
 * Loads the list of installed browsers on a background task and publishes it as the
 * BROWSERS_LIST_CHANGED event, whose last data also serves as the cache. A load starts from the
 * LOAD_ALL_INSTALLED_BROWSERS command, or from an application install, change or uninstall event
 * that concerns a browser. A running flag allows one load at a time: loadInstalledBrowsers sets
 * it, and onBrowsersLoaded clears it when the task's message listener calls it. Before the first
 * load, initializeAsyncLooper starts a one-time AsyncTask and may wait for it.
 */
package com.quanorix.commoncore.core.module.modules;

import android.os.AsyncTask;
import android.os.Build;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.taskworker.tasks.BrowsersLoaderTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.BrowsersLoaderTaskOperation;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Provides functionality for scheduling browsers loading task and caching it.
 */
public class BrowsersLoaderModule extends ModuleBase {
    /**
     * Created lazily by getBrowsersLoaderTask and reused for every later load, so its listener is
     * attached only once.
     */
    public BrowsersLoaderTask m_browsersLoaderTask;
    public AsyncLooperInitializer m_looperInitializer;
    /**
     * Written by AsyncLooperInitializer on a background thread and read by the spin loop in
     * initializeAsyncLooper; volatile makes that write visible to the waiting thread.
     */
    public volatile boolean m_looperInitializationFinished = false;
    /**
     * Store value if currently is running BrowsersLoaderTask
     */
    public boolean m_isBrowsersLoaderTaskRunning = false;

    /**
     * gets actually opened taskworker task and in case he is null creates new one
     *
     * @return created taskworker task
     */
    public final BrowsersLoaderTask getBrowsersLoaderTask() {
        if (m_browsersLoaderTask == null) {
            m_browsersLoaderTask = new BrowsersLoaderTask();

            m_browsersLoaderTask.setOnMessageListener(new TaskBase.MessageListener() {

                @Override
                public void handleMessage(int messageCode, Object messageProperty) {
                    // Only codes -3 and -2 deliver a result; for them messageProperty is cast back
                    // to the operation passed in, and its browsers are published. Any other code
                    // is ignored and leaves the running flag set.
                    if (messageCode == -3 || messageCode == -2) {
                        BrowsersLoaderTaskOperation operation = (BrowsersLoaderTaskOperation)messageProperty;
                        BrowsersLoaderModule.this.onBrowsersLoaded(operation.getBrowsers());
                    }
                }
            });
        }
        return m_browsersLoaderTask;
    }

    public final void initializeAsyncLooper() {
        // Runs only on the first call; later calls return at once because the initializer is kept.
        // The wait below applies only on Android versions up to LOLLIPOP_MR1.
        if (m_looperInitializer == null) {
            m_looperInitializer = new AsyncLooperInitializer(this);
            // execute runs doInBackground on a background thread, and doInBackground sets
            // m_looperInitializationFinished.
            m_looperInitializer.execute();
            // on older Android versions wait until the looper initialization has finished
            while (Build.VERSION_CODES.LOLLIPOP_MR1 >= Tools.getAndroidVersion() && !m_looperInitializationFinished) {
            }
        }
    }

    /**
     * This method creates new task for browser loading (see {@link BrowsersLoaderTask})
     */
    @Handler(declaredIn = CmdCode.class, key = "LOAD_ALL_INSTALLED_BROWSERS")
    public void loadInstalledBrowsers() {

        // Check if this task are running, if true, just return
        if (m_isBrowsersLoaderTaskRunning) {
            // Example: two LOAD_ALL_INSTALLED_BROWSERS commands before the first result give one
            // task run. The second returns here, and its caller gets the event from the first run.
            return;
        }
        m_isBrowsersLoaderTaskRunning = true;

        // if necessary initialize looper
        initializeAsyncLooper();

        // A fresh operation is passed on each run, and the shared task's listener reads the
        // browsers back from it.
        TasksHelper.processTask(getBrowsersLoaderTask(), new BrowsersLoaderTaskOperation());
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_CHANGED")
    public void onApplicationChanged(InstalledApplication application) {
        // An enabled package is handled as an install, which reloads only if the package is a
        // browser. A disabled one is handled as an uninstall, which reloads only if it is in the
        // last published list.
        if (AndroidApiServiceManager.get(PackageManager.class).isApplicationEnabled(application.getPackageName())) {
            onApplicationInstalled(application);
        } else {
            onApplicationUninstalled(application.getPackageName());
        }
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_INSTALLED")
    public void onApplicationInstalled(InstalledApplication application) {
        PackageManager packageManager = ApplicationComponents.getAndroidApi(PackageManager.class);
        if (packageManager.isBrowser(application.getPackageName())) {
            loadInstalledBrowsers();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_UNINSTALLED")
    public void onApplicationUninstalled(String applicationPackageName) {
        // The last BROWSERS_LIST_CHANGED data is the cached list; null means no list has been
        // published yet, so there is nothing to update.
        List<BrowserEntity> browsers = CommandHelper.getLastEventData(EventCode.BROWSERS_LIST_CHANGED);
        if (browsers == null) {
            return;
        }
        for (Iterator<BrowserEntity> browserEntityIterator = browsers.iterator(); browserEntityIterator.hasNext(); ) {
            BrowserEntity browserEntity = browserEntityIterator.next();
            if (browserEntity.getPackageName().equals(applicationPackageName)) {
                // One match is enough to reload the full list, so the loop stops at the first.
                loadInstalledBrowsers();
                return;
            }
        }
    }

    /**
     * Fires loaded browsers.
     *
     * @param browsers Installed browsers.
     */
    public final void onBrowsersLoaded(List<BrowserEntity> browsers) {
        // Cleared before firing, so a handler of the event can start a new load.
        m_isBrowsersLoaderTaskRunning = false;
        CommandHelper.fireEvent(EventCode.BROWSERS_LIST_CHANGED, browsers);
    }

    public final void setLooperInitializationFinished(boolean finished) {
        m_looperInitializationFinished = finished;
    }

    /**
     * Marks the looper initialization as finished from a background thread.
     */
    public static class AsyncLooperInitializer extends AsyncTask<Void, Void, Void> {
        /**
         * Held only to call setLooperInitializationFinished; the class is static, so it keeps no
         * implicit reference to an enclosing instance.
         */
        public BrowsersLoaderModule m_module;

        public AsyncLooperInitializer(BrowsersLoaderModule module) {
            super();
            m_module = module;
        }

        @Override
        public Void doInBackground(Void... unused) {
            m_module.setLooperInitializationFinished(true);

            return null;
        }
    }
}
