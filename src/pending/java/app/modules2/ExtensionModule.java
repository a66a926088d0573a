/*
 * Runs the parent service registration first, then registers LicenseSnapshotReporter by class in
 * the same registry.
 */
package app.modules2;

import app.startup3.ServiceRegistrar;

import report.LicenseSnapshotReporter;

public class ExtensionModule extends ServiceRegistrar {
    @Override
    public void registerServices() {
        super.registerServices();
        getRegistry().registerClasses(LicenseSnapshotReporter.class);
    }
}
