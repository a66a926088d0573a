/*
 * Builds on the parent scan module's registration. It adds two components for every mode, then
 * five classes and three more components that are registered only for ModeState.ENABLED. getTasks
 * offers a single upgrade task.
 */
package app.modules2;

import app.lifecycle.ModeState;

import app.antivirus.status.AntivirusController;
import app.antivirus.status.SecurityStatusController;
import app.antivirus2.AppUpgradeHandler;
import app.antivirus2.ProtectionStatusEvaluator;
import app.antivirus2.QuarantineManager;
import app.antivirus2.ThreatResolver;
import app.events3.AbstractUpdateProvider;
import app.features3.AntivirusMenuProvider;
import app.monitor.ThreatGuardService;
import app.scan5.AbstractScanModule;
import app.scanning.ScanComponent;
import app.scanning.ScanService;
import app.scanui2.ExternalMediaScanController;

import java.util.Collections;
import java.util.List;

public class ConfigurableModule extends AbstractScanModule {
    public ConfigurableModule(AbstractUpdateProvider updateProvider) {
        super(updateProvider);
    }

    @Override
    public boolean register() {
        // The parent registers first, so these entries come after whatever it adds.
        super.register();
        getRegistry().registerComponents(AntivirusController.class, SecurityStatusController.class);
        // inMode scopes both chained calls to the enabled mode, with classes and components
        // registered in separate calls.
        inMode(ModeState.ENABLED)
                .registerClasses(ThreatGuardService.class, ThreatResolver.class, ScanComponent.class, ScanService.class, QuarantineManager.class)
                .registerComponents(ExternalMediaScanController.class, AntivirusMenuProvider.class, ProtectionStatusEvaluator.class);
        return true;
    }

    @Override
    public List getTasks() {
        // A new AppUpgradeHandler is made on every call and wrapped in an immutable one-element
        // list.
        return Collections.singletonList(new AppUpgradeHandler());
    }
}
