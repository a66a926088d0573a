/*
 * Builds the ordered list of startup child tasks from the current FeatureSettings. Four modules
 * always come first, then whatever LicenseModule.createModules returns, then optional modules each
 * gated by one flag or feature key. SubscriptionState is always last. A new list and new module
 * objects are built on every call.
 */
package app.modules2;

import app.modules5.ActivityLogModule;
import app.command.CommandRegistrar;
import app.extras.ExtraFeatureModule;
import app.lifecycle.GroupTask;
import app.startup2.ServiceRegistrar;
import app.startup3.StartupAppInitializer;
import app.startup4.FeatureModule;
import app.startup4.LicenseCheckModule;
import app.startup4.LicenseModule;
import app.startup4.ModuleConfigurator;
import app.startup4.ProviderModule;
import app.startup4.SecurityModule;
import app.startup4.UpdateConfig;
import app.antivirus.startup.ModuleInitializer;

import java.util.LinkedList;
import java.util.List;

public class ModuleProvider implements GroupTask {
    @Override
    public List getChildren() {
        FeatureSettings featureConfig = FeatureSettings.getInstance3();
        LinkedList modules = new LinkedList();
        modules.add(new CommandRegistrar());
        modules.add(new ModuleConfigurator());
        modules.add(new ProviderModule());
        modules.add(new LicenseCheckModule());
        modules.addAll(LicenseModule.createModules(featureConfig));
        // This module is gated by a key checked through isEnabled rather than by a field.
        if (featureConfig.isEnabled("ba250041-b817-4551-94a9-b08232eb7031")) {
            modules.add(new StartupAppInitializer());
        }
        // One flag adds two modules, and ConfigurableModule gets a new UpdateConfig as its update
        // provider.
        if (featureConfig.gridLayoutEnabled) {
            modules.add(new ConfigurableModule(new UpdateConfig()));
            modules.add(new FeatureModule());
        }
        if (featureConfig.darkThemeEnabled) {
            modules.add(new ServiceRegistrar());
        }
        if (featureConfig.activityLogEnabled) {
            modules.add(new ActivityLogModule());
        }
        if (featureConfig.featureThree) {
            modules.add(new ExtraFeatureModule());
        }
        if (featureConfig.featureTwo) {
            modules.add(new ModuleInitializer());
        }
        if (featureConfig.notifyEnabled) {
            modules.add(new DescriptorModule());
        }
        if (featureConfig.featureFive) {
            modules.add(new SecurityModule());
        }
        // It is added unconditionally after every optional module, so it is always the final
        // child.
        modules.add(new SubscriptionState());
        return modules;
    }
}
