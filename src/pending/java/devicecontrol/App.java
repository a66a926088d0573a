/*
 * Customizes uninstall cleanup. The cleanup task it supplies waits, wipes settings and app data,
 * and on the report step sends the user home, runs the inherited report and shuts down process
 * monitoring. Before the inherited uninstall handling runs, a Hilt entry point reads the launch
 * mode, and only in DEFAULT mode is the ProductSyncer task run directly on the calling thread.
 */
package devicecontrol;

import com.quanorix.framework.components.ApplicationComponents;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;

import activation4.ProductSyncer;
import app.core.UninstallCleanup;
import app.inject2.ServiceHub;
import app.modules4.CacheCleaner;
import app.overlay.ActivityLauncher;
import components.ComponentLocator;
import device2.ProcessMonitor;
import di.hilt.components2.ApplicationComponent;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

public class App extends UninstallCleanup {

    @Override
    public CleanupTask createCleanupTask() {
        return new StartupTasks();
    }

    @Override
    public void onUninstallApplication() {
        AppEntryPoint appEntryPoint = EntryPointAccessors.fromApplication(getApplicationContext(),
                AppEntryPoint.class);
        // The sync task finishes before super.onUninstallApplication starts, so its work happens
        // ahead of the inherited cleanup.
        if (appEntryPoint.getStartupMode() == ApplicationLaunchMode.DEFAULT) {
            ((ProductSyncer) getComponent(ProductSyncer.class)).getTask().run();
        }

        super.onUninstallApplication();
    }

    @EntryPoint
    @InstallIn(ApplicationComponent.class)
    public interface AppEntryPoint {
        /**
         * Exposes the launch mode binding from the Hilt application component to this non-injected
         * class.
         */
        ApplicationLaunchMode getStartupMode();
    }

    public class StartupTasks extends CleanupTask {

        @Override
        public void startMainActivity() {
            // Settings and app data are cleared only after a 3000 ms pause on the calling thread.
            sleep(3000L);
            ((SettingsServiceModule) ServiceHub.getInstance().resolveBinding(SettingsServiceModule.class)).clearSettings();
            CacheCleaner.deleteAppData(ApplicationComponents.getApplicationContext());
        }

        @Override
        public void sendUninstallReport() {
            // The user is sent home before the inherited report runs, and process monitoring is
            // stopped last.
            ActivityLauncher.goHome();
            super.sendUninstallReport();
            ((ProcessMonitor) ComponentLocator.get(ProcessMonitor.class)).shutdown();
        }
    }
}
