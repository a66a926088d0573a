package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import com.quanorix.activationcore.common.GuiEventCode;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.common.entities.ActivationResultCodes;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.Framework;
import com.quanorix.commoncore.core.LoggerFeature;
import com.quanorix.commoncore.core.SharedApplicationComponents;
import com.quanorix.commoncore.core.initializers.EcpInitializer;
import com.quanorix.commoncore.core.localization.LocalizationModule;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.core.module.modules.PremiumExpirationMonitoringModule;
import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.core.module.initialization.LoadNativeApiStep;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.components.IFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.endpoint.core.customizations.EndpointLicensingInitializer;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.LicenseServer;

/**
 * The components licensing runs on, registered as the program's initializers do (Framework,
 * LoggerFeature, SharedApplicationComponents, EcpInitializer and its ECP step, and the licensing
 * features of EndpointLicensingInitializer.getCustomFeatures), with a product configuration whose
 * ECP node and ECP_SERVER setting point at the licence-server stand-in on this machine.
 */
public final class LicensingEnvironment {

    private LicensingEnvironment() {
    }

    /**
     * Keeps what the licensing modules report: the core's activation result and the GUI's.
     */
    public static class Recorder implements IEventHandler {
        public ActivationResult m_result;
        public ActivationResultCodes m_guiCodes;

        @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
        public void onLicenseActivationFinished(ActivationResult result) {
            m_result = result;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "ACTIVATION_FINISHED")
        public void onActivationFinished(ActivationResultCodes codes) {
            m_guiCodes = codes;
        }

        public static Recorder register() {
            Recorder recorder = new Recorder();
            CommandHelper.registerEventHandler(recorder);
            return recorder;
        }
    }

    /**
     * The activation descriptor EndpointLicensingInitializer's features added for the given page.
     */
    public static UiActivationTypeDescriptor descriptorOf(Class<?> pageController) {
        for (UiActivationTypeDescriptor descriptor : ServiceModulesManager.get(ActivationsTypeConfigManager.class).getActivationUIDescriptors()) {
            if (pageController.equals(descriptor.getController())) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * Runs the descriptor's activation as the activation wizard's action does: its command to its
     * module, with the page's activation parameter.
     */
    public static void activate(UiActivationTypeDescriptor descriptor, Object parameter) {
        CommandHelper.send(new Command(descriptor.getActivationCommandCode(), parameter, descriptor.getModule()));
    }

    public static ModulesManager start(LicenseServer server, String extraNodes, ICoreModule... modules) {
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        manager.setCurrentContext(RuntimeEnvironment.getApplication());
        manager.setApplicationMode(CommonApplicationMode.RUNNING);
        new Framework().init();
        new LoggerFeature().init();
        new SharedApplicationComponents().init();
        String config = "<ESET><EMS2>"
                + "<NODE NAME=\"ba250041-b817-4551-94a9-b08232eb7031\" TYPE=\"STRUCT\">"
                + "<NODE NAME=\"b8e5ab88-f975-488a-859c-f655504ac81a\" TYPE=\"STRING\" VALUE=\"ecp.vendor.example\"/>"
                + "<NODE NAME=\"a5add4cc-91f5-4adb-87f5-2295442e54af\" TYPE=\"DWORD\" VALUE=\"" + server.port() + "\"/>"
                + "<NODE NAME=\"9a8c134a-d9d1-43d0-93e2-afb8bc78b72c\" TYPE=\"STRING\" VALUE=\"ecp\"/>"
                + "</NODE>" + extraNodes + "</EMS2></ESET>";
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(
                new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)), EndpointProductConfig.class, EndpointProductConfig2.class);
        // As UtilityComponents and CommonCoreFeaturesInitializer register them, for all modes.
        ServiceModulesManager.register(LocalizationServiceModule.class, new LocalizationServiceModule());
        ServiceModulesManager.register(ActivationsTypeConfigManager.class, new ActivationsTypeConfigManager());
        manager.registerAndroidApiComponent(Tools.class, new Tools());
        manager.registerAndroidApiComponent(DeviceInfo.class, new DeviceInfo());
        manager.registerAndroidApiComponent(Storage.class, new Storage());
        manager.registerAndroidApiComponent(SubscriberIdentityModule.class, new SubscriberIdentityModule());
        manager.registerAndroidApiComponent(Accounts.class, new Accounts());

        // The device is online and has its Android id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        // The native library (its stand-in), loaded as the native features initializer's step does.
        new LoadNativeApiStep("ess").initialize();

        // The devel setting that points the ECP connection at this machine.
        SettingsHelper.set(SettingKey.ECP_SERVER, server.host());
        EcpInitializer ecp = new EcpInitializer();
        for (IInitializationStep step : ecp.getInitializationSteps()) {
            step.initialize();
        }
        ecp.init();
        for (IFeature feature : EndpointLicensingInitializer.getCustomFeatures(EndpointProductConfig.getInstance())) {
            feature.init();
        }
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        // As CommonCoreFeaturesInitializer registers them, for all modes.
        modulesManager.registerCoreModule(new LocalizationModule());
        modulesManager.registerCoreModule(new PremiumExpirationMonitoringModule());
        for (ICoreModule module : modules) {
            modulesManager.registerCoreModule(module);
        }
        for (Action action : modulesManager.prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
        idle();
        return modulesManager;
    }

    public static void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits up to ten seconds for what a task thread does, running the main looper meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
