package com.quanorix.antiviruscore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.antiviruscore.androidapi.DownloadFilesMonitor;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.initializers.CommonNativeFeaturesInitializer;
import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.modules.EndpointAntivirusConfiguration;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.core.EndpointAntivirusInitializer;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.endpoint.core.customizations.EndpointUpdaterConfigurationFactory;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start as the application initializer runs it for the antivirus: the core components, the
 * Android API components and the antivirus configuration the endpoint initializers register, then
 * for each feature (utility components, native library and modules, antivirus) its initialization
 * steps and its registrations, then the modules' initialization.
 */
public final class AntivirusStart {
    private AntivirusStart() {
    }

    public static void start() {
        start(new AbstractFeature[0]);
    }

    /**
     * The start with the given endpoint features before the native and antivirus ones, in the
     * order EndpointFeaturesProvider lists them (EndpointFeaturesInitializer first).
     */
    public static void start(AbstractFeature... endpointFeatures) {
        // A new process: the download monitor is made anew for this storage.
        DownloadFilesMonitor.m_dirObserver = null;
        CoreStart.components(CommonApplicationMode.RUNNING, "");
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(
                new ByteArrayInputStream("<ESET><EMS2></EMS2></ESET>".getBytes(StandardCharsets.UTF_8)), EndpointProductConfig.class, EndpointProductConfig2.class);
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        // The licensing service as EndpointLicensingInitializer builds it; no licence is installed.
        CommonProductConfig product = EndpointProductConfig.getInstance();
        manager.registerServiceModule(ILicenseServiceModule.class, new ECPLicensingServiceModule(new Configuration(product.productCode(FeatureSet.PREMIUM),
                product.productCode(FeatureSet.FREE), product.LICENSE_EXPIRATION_WARNING_PERIOD, 90L, "sysengine.dat", Storage.getApplicationFilesDir(),
                product.ONLY_ORIGINAL_LICENSE_ALLOWED)));
        manager.registerAndroidApiComponent(DeviceInfo.class, new DeviceInfo());
        manager.registerAndroidApiComponent(Screen.class, new Screen());
        manager.registerAndroidApiComponent(Tools.class, new Tools());
        manager.registerAndroidApiComponent(SubscriberIdentityModule.class, new SubscriberIdentityModule());
        manager.registerLifeTimeComponent(AntivirusConfiguration.class, new EndpointAntivirusConfiguration());
        List<AbstractFeature> features = new ArrayList<>();
        features.add(new UtilityComponents());
        features.addAll(Arrays.asList(endpointFeatures));
        features.add(new CommonNativeFeaturesInitializer());
        features.add(new EndpointAntivirusInitializer(new EndpointUpdaterConfigurationFactory()));
        for (AbstractFeature feature : features) {
            for (IInitializationStep step : feature.getInitializationSteps()) {
                if (!step.initialize()) {
                    throw new AssertionError("initialization step failed: " + step.getId());
                }
            }
            feature.init();
        }
        for (Action action : ServiceModulesManager.get(ModulesManager.class).prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (where task results arrive) until the condition holds; the clock goes
     * on with the time that passes, as the scan's minimum duration and progress timers read it.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, now - last)));
            last = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }
}
