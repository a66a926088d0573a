package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

/**
 * Uninstalls the application when asked (UNINSTALL_APPLICATION): the modules are told
 * (UNINSTALL_REQUESTED), then one task at a time takes the app out of the device administrators,
 * cleans up and asks the system to uninstall the package (the later copy is
 * app.core.UninstallCleanup).
 */
public class UninstallMonitoringModule extends ModuleBase {
    public UninstallAppTask m_uninstallTask;

    public UninstallAppTask createUninstallTask() {
        return new UninstallAppTask();
    }

    @Handler(declaredIn = com.quanorix.commontools.common.CmdCode.class, key = "UNINSTALL_APPLICATION")
    public void uninstallApplication() {
        CommandHelper.fireEvent(EventCode.UNINSTALL_REQUESTED);
        if (m_uninstallTask == null) {
            m_uninstallTask = createUninstallTask();
            TasksHelper.processTask(m_uninstallTask);
        }
    }

    public class UninstallAppTask extends TaskBase {
        @Override
        public void doWork() {
            removeDeviceAdministrator();
            cleanUp();
            uninstall();
        }

        @Override
        public void afterWork() {
            m_uninstallTask = null;
        }

        public void cleanUp() {
        }

        public void uninstall() {
            UninstallMonitoringModule.this.getComponent(PackageManager.class).uninstallAppDirect(UninstallMonitoringModule.this.getApplicationContext().getPackageName());
        }

        /**
         * A device administrator can't be uninstalled: the removal is asked every 3 s and its
         * result awaited for about 30 s.
         */
        public final void removeDeviceAdministrator() {
            DeviceAdministrator deviceAdministrator = UninstallMonitoringModule.this.getComponent(DeviceAdministrator.class);
            long timeout = System.currentTimeMillis() + 30000L;
            long nextRetry = 0L;
            while (deviceAdministrator.isDeviceAdminEnabled() && System.currentTimeMillis() < timeout) {
                if (System.currentTimeMillis() > nextRetry) {
                    deviceAdministrator.removeFromDeviceAdmin();
                    nextRetry = System.currentTimeMillis() + 3000L;
                }
                sleep(200L);
            }
        }
    }
}
