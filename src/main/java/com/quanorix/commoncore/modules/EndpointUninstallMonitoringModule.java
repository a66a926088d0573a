/*
 * Extends the base uninstall monitoring with endpoint-specific steps: uninstallApplication first
 * sends the activation deactivate command and then defers to the base flow, and
 * createUninstallTask supplies the inner task that does the work. The task's uninstall moves the
 * user to the home screen, runs the base uninstall and then kills the current process. Its cleanUp
 * waits, clears settings, runs the native uninstall cleanup and records the current application
 * version code through the outer module's settings provider.
 */
package com.quanorix.commoncore.modules;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.core.module.modules.UninstallMonitoringModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.ems2.nativeapi.common.CleanupHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;

public class EndpointUninstallMonitoringModule extends UninstallMonitoringModule {
    @Override
    public UninstallAppTask createUninstallTask() {
        return new EndpointUninstallTask();
    }

    @Override
    public void uninstallApplication() {
        // Sent before super.uninstallApplication() so deactivation is requested ahead of the base
        // uninstall flow.
        CommandHelper.send(CmdCode.ECP_ACTIVATION_DEACTIVATE);

        super.uninstallApplication();
    }

    public class EndpointUninstallTask extends UninstallAppTask {
        @Override
        public void uninstall() {
            GuiTools.navigateToHomeScreen();
            super.uninstall();

            // Placed last, so the process is ended only after the base uninstall has returned.
            AndroidApiServiceManager.get(Processes.class).killCurrentProcess();
        }

        @Override
        public void cleanUp() {
            sleep(3000);

            SettingsServiceModule settingsServiceModule = ServiceModulesManager.get(SettingsServiceModule.class);
            settingsServiceModule.clearSettings();

            CleanupHelper.performUninstallCleanup(ApplicationComponents.getApplicationContext());

            // Comes after clearSettings, so the clear cannot remove the version code written here;
            // it is read from the outer module's PackageManager component.
            EndpointUninstallMonitoringModule.this.getSettingsProvider().set(SettingKey.LAST_APPLICATION_VERSION_CODE,
                    EndpointUninstallMonitoringModule.this.getComponent(PackageManager.class).getApplicationVersionCode());
        }
    }
}
