/*
 * Registers the service modules, Android API wrappers and debug monitor shared across features,
 * all through an initializer that covers every application mode. It also creates a CoreReceiver
 * lifetime component only if none exists yet. The accessibility module is registered straight on
 * the components manager rather than through that initializer. init always reports success.
 */
package com.quanorix.commoncore.core;

import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.androidapi.WakeUpUtils;
import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;
import com.quanorix.commoncore.core.broadcast.BroadcastsServiceModule;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commoncore.core.debug.SchedulerDebugMonitor;
import com.quanorix.commoncore.core.servicemodules.CoreServiceConfiguration;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.statistics.StatisticsServiceModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;

/**
 * Class contact modules, which could be used by more features
 *
 */
public class SharedApplicationComponents extends ApplicationFeature {

    @Override
    public boolean init() {
        // The initializer returned by forAllModes makes each registration below apply to every
        // application mode.
        RestrictedInitializer initializer = forAllModes();

        initializer.registerServiceModule(BroadcastsServiceModule.class, new BroadcastsServiceModule());
        initializer.registerServiceModule(SchedulerServiceModule.class, new SchedulerServiceModule());
        initializer.registerServiceModule(CoreServiceConfiguration.class, new CoreServiceConfiguration());
        initializer.registerServiceModule(StatisticsServiceModule.class, new StatisticsServiceModule());
        initializer.registerServiceModule(ConfigurationManager.class, new ConfigurationManager());

        initializer.registerAndroidApiModule(PackageManager.class, new PackageManager());
        initializer.registerAndroidApiModule(Network.class, new Network());
        initializer.registerAndroidApiModule(WakeUpUtils.class, new WakeUpUtils());
        initializer.registerAndroidApiModule(Processes.class, new Processes());
        initializer.registerAndroidApiModule(Contacts.class, new Contacts());

        // The monitor is registered by its class, not by an instance.
        initializer.registerDebugMonitors(SchedulerDebugMonitor.class);

        // The components manager is used directly here, for the lifetime receiver and for the
        // accessibility module, instead of the mode-scoped initializer.
        final ApplicationComponentsManager componentsManager = ApplicationComponentsManager.getInstance();

        // The guard keeps an existing CoreReceiver, so repeated init calls do not create a second
        // receiver.
        if (componentsManager.getLifeTimeComponent(CoreReceiver.class) == null) {
            componentsManager.registerLifeTimeComponent(CoreReceiver.class, new CoreReceiver(ApplicationComponents.getApplicationContext()));
        }

        // SERVICE MODULES
        componentsManager.registerServiceModule(AccessibilityServiceModule.class, new AccessibilityServiceModule());
        // Always returns true; no registration result is checked.
        return true;
    }
}
