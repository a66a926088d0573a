package com.quanorix.mdmcore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.AudioPlayer;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.LocationServices;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.NetworkAdapters;
import com.quanorix.commoncore.androidapi.RootTools;
import com.quanorix.commoncore.androidapi.SubscriberIdentityDualSimModule;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.module.modules.PasswordProtectionModule;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.commoncore.modules.EndpointAntivirusConfiguration;
import com.quanorix.commoncore.modules.EndpointDeviceLockModule;
import com.quanorix.commoncore.modules.EndpointPasswordModule;
import com.quanorix.commongui.gui.guimodules.DeviceLockGuiModule;
import com.quanorix.commoncore.core.helpers.NativeEnvironmentRegister;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.helpers.EndpointNativeEnvironmentRegister;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.IFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.core.EndpointBroadcastsInitializerApi26;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.endpoint.core.customizations.MDMFeaturesInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.IGuiModule;
import com.quanorix.framework.modules.IModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.MdmInvalidCertificateResultData;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AndroidKeyStores;
import standin.ManagementServer;

/**
 * The components the remote-management modules run on, registered as the program's initializers
 * do (Framework, LoggerFeature, SharedApplicationComponents, the endpoint product configuration and
 * its licensing service with no licence installed, the Android API components, UtilityComponents,
 * CommonCoreFeaturesInitializer's modules and receivers with the run-time broadcast filters, the
 * password and device lock modules the anti-theft tasks run through, and MDMFeaturesInitializer),
 * then the given modules, initialized by the ModulesManager. The device's key stores are the
 * stand-in's.
 */
public final class MdmEnvironment {

    /**
     * What the modules told about the enrolment: statuses and communication failures, in order.
     */
    public static final List<Object> s_events = new ArrayList<>();

    private MdmEnvironment() {
    }

    public static class EventsRecorder extends ModuleBase {
        @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
        public void onStatus(MdmEnrollmentStatus status) {
            s_events.add(status);
        }

        @Handler(declaredIn = EventCode.class, key = "MDM_COMMUNICATION_FAILED")
        public void onFailure(MdmRequestBase.MdmResultBase result) {
            s_events.add(result);
        }
    }

    public static void start(IModule... modules) {
        start("", () -> { }, modules);
    }

    public static void start(AbstractFeature[] features, IModule... modules) {
        start("", () -> initFeatures(List.of(features)), modules);
    }

    /**
     * With the given product configuration nodes, and the given features before the modules.
     */
    public static void start(String configNodes, Runnable features, IModule... modules) {
        AndroidKeyStores.install();
        s_events.clear();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6a7b");
        CoreStart.components(CommonApplicationMode.RUNNING, "");
        // The endpoint product (its settings and feature switches as the start loads them).
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(
                new ByteArrayInputStream(("<ESET><EMS2>" + configNodes + "</EMS2></ESET>").getBytes(StandardCharsets.UTF_8)), EndpointProductConfig.class, EndpointProductConfig2.class);
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        // The licensing service as EndpointLicensingInitializer builds it; no licence is installed.
        CommonProductConfig product = EndpointProductConfig.getInstance();
        manager.registerServiceModule(ILicenseServiceModule.class, new ECPLicensingServiceModule(new Configuration(product.productCode(FeatureSet.PREMIUM),
                product.productCode(FeatureSet.FREE), product.LICENSE_EXPIRATION_WARNING_PERIOD, 90L, "sysengine.dat", Storage.getApplicationFilesDir(),
                product.ONLY_ORIGINAL_LICENSE_ALLOWED)));
        manager.registerAndroidApiComponent(Tools.class, new Tools());
        manager.registerAndroidApiComponent(DeviceInfo.class, new DeviceInfo());
        manager.registerAndroidApiComponent(SubscriberIdentityModule.class, new SubscriberIdentityModule());
        manager.registerAndroidApiComponent(SubscriberIdentityDualSimModule.class, new SubscriberIdentityDualSimModule());
        manager.registerAndroidApiComponent(RootTools.class, new RootTools());
        manager.registerAndroidApiComponent(NetworkAdapters.class, new NetworkAdapters());
        manager.registerAndroidApiComponent(Screen.class, new Screen());
        manager.registerAndroidApiComponent(SystemSettings.class, new SystemSettings());
        manager.registerAndroidApiComponent(LocationServices.class, new LocationServices());
        manager.registerAndroidApiComponent(Audio.class, new Audio());
        manager.registerAndroidApiComponent(AudioPlayer.class, new AudioPlayer());
        manager.registerAndroidApiComponent(DeviceAdministrator.class, new DeviceAdministrator(AdminReceiver.class));
        manager.registerAndroidApiComponent(DeviceOwner.class, new DeviceOwner(AdminReceiver.class));
        manager.registerServiceModule(NativeEnvironmentRegister.class, new EndpointNativeEnvironmentRegister());
        manager.registerLifeTimeComponent(AntivirusConfiguration.class, new EndpointAntivirusConfiguration());
        new UtilityComponents().init();
        new CommonCoreFeaturesInitializer().init();
        new EndpointBroadcastsInitializerApi26().init();
        features.run();
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        modulesManager.registerCoreModule(new EventsRecorder());
        modulesManager.registerCoreModule(new EndpointPasswordModule());
        modulesManager.registerCoreModule(new PasswordProtectionModule());
        modulesManager.registerCoreModule(new EndpointDeviceLockModule());
        modulesManager.registerGuiModule(new DeviceLockGuiModule());
        new MDMFeaturesInitializer().init();
        for (IModule module : modules) {
            if (module instanceof IGuiModule) {
                modulesManager.registerGuiModule((IGuiModule) module);
            } else {
                modulesManager.registerCoreModule((ICoreModule) module);
            }
        }
        CoreStart.features(new AbstractFeature[0]);
        idle();
    }

    /**
     * Each feature's initialization steps, then its registrations.
     */
    public static void initFeatures(Collection<? extends IFeature> features) {
        for (IFeature feature : features) {
            if (feature instanceof AbstractFeature) {
                for (IInitializationStep step : ((AbstractFeature) feature).getInitializationSteps()) {
                    assertTrue(step.initialize());
                }
            }
            feature.init();
        }
    }

    /**
     * Enrols with the stand-in server as a user does in the wizard: the enrolment URL, then the
     * server's certificate accepted when the app asks about it.
     */
    public static void enroll(ManagementServer server) throws InterruptedException {
        CommandHelper.send(MdmCmdCode.MDM_ENROLL, server.enrollmentUrl());
        waitFor(() -> lastFailure() != null || isEnrolled());
        if (!isEnrolled()) {
            MdmInvalidCertificateResultData certificate = (MdmInvalidCertificateResultData) lastFailure().getResultData();
            CommandHelper.send(MdmCmdCode.MDM_RETRY_ENROLL_WITH_CERTIFICATE, certificate.getCertificates());
            waitFor(MdmEnvironment::isEnrolled);
        }
    }

    /**
     * Hands the device a task from the console and has it ask for its tasks, as a push does.
     *
     * @return the device's final answer for the task (a status other than ReceivedCommand)
     */
    public static MdmMessageObjectDict runTask(ManagementServer server, String type, MdmMessageObjectDict parameters) throws InterruptedException {
        String task = server.queueCommand(type, parameters);
        CommandHelper.send(MdmCmdCode.MDM_CHECK_SERVER_ACTIONS);
        waitFor(() -> result(server, task) != null);
        return result(server, task);
    }

    public static MdmMessageObjectDict result(ManagementServer server, String task) {
        for (MdmMessageObjectDict message : server.received("CommandUUID", task)) {
            if (!"ReceivedCommand".equals(message.getString("Status"))) {
                return message;
            }
        }
        return null;
    }

    public static boolean isEnrolled() {
        return CommandHelper.getLastEventData(EventCode.MDM_ENROLLMENT_STATUS_CHANGED) == MdmEnrollmentStatus.ENROLLED;
    }

    public static MdmRequestBase.MdmResultBase lastFailure() {
        for (int i = s_events.size() - 1; i >= 0; i--) {
            if (s_events.get(i) instanceof MdmRequestBase.MdmResultBase) {
                return (MdmRequestBase.MdmResultBase) s_events.get(i);
            }
        }
        return null;
    }

    /**
     * Stops the task worker and its request threads.
     */
    public static void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }

    /**
     * Waits up to ten seconds for what the request threads do, running the main looper meanwhile
     * with its clock going on as time passes.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
