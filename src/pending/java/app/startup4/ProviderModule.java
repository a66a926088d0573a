/*
 * Registers the device-management components for a managed deployment. configure includes eleven
 * handler and monitor classes for commands, status, settings, tasks, device info, policy, app
 * installs, SIM and phone state, and sync. It binds one ready-made PayloadStorage instance under
 * its own class key and adds AppInitializer through includeAll. It always reports success.
 */
package app.startup4;

import app.initializers.AppInitializer;

import app.mdm.DeviceTaskHandler;
import app.mdm.MdmCommandHandler;
import app.mdm.MdmSettingsHandler;
import app.mdm.MdmStatusHandler;
import app.mdm.DeviceInfoController;
import app.mdm.AppInstallManager;
import app.mdm.ServerTaskScheduler;
import app.mdm.PhoneStateMonitor;
import app.mdm.PayloadStorage;
import app.mdm.SimChangeMonitor;
import app.mdm.MdmSyncHandler;
import app.mdm.PolicyConfigHandler;

import app.lifecycle.FeatureComponent;

public class ProviderModule extends FeatureComponent {
    public ProviderModule() {
    }

    @Override
    public boolean configure() {
        // PayloadStorage is the only component here supplied as an instance rather than a class.
        // The same object is therefore shared by whatever looks it up by class.
        this.features().include(new Class[]{
                MdmCommandHandler.class,
                MdmStatusHandler.class,
                ServerTaskScheduler.class,
                MdmSettingsHandler.class,
                DeviceTaskHandler.class,
                DeviceInfoController.class,
                PolicyConfigHandler.class,
                AppInstallManager.class,
                SimChangeMonitor.class,
                PhoneStateMonitor.class,
                MdmSyncHandler.class,
        }).add(PayloadStorage.class, new PayloadStorage()).includeAll(new Class[]{AppInitializer.class});
        // There is no conditional path, so every listed component is registered on every run.
        return true;
    }
}
