package com.quanorix.endpoint.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Looper;

import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.core.DeviceOwnerFeatureInitializer;
import com.quanorix.endpoint.core.customizations.EndpointFeaturesInitializer;
import com.quanorix.endpoint.core.EndpointAndroidApiInitializer;
import com.quanorix.endpoint.core.EndpointBroadcastsInitializerApi26;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start of the first-run and app-wide screens: the app-wide start (core components, endpoint
 * product, licensing service with no licence), the endpoint's Android API and device-owner features,
 * the utility features and EndpointFeaturesInitializer (the common core features and the screens'
 * modules).
 */
public final class FirstRunStart {
    /** The product configuration's premium product code. */
    public static final String PRODUCT = "<NODE NAME=\"118b1777-f6ed-4f24-a8c1-c496f9ec2cac\" TYPE=\"DWORD\" VALUE=\"2\"/>";

    private FirstRunStart() {
    }

    /**
     * The components, then the settings a test gives ({@code before}), then the features, the
     * modules other features would register, and their initialization.
     */
    public static void start(boolean setupCompleted, Runnable before, ICoreModule... modules) {
        AppwideStart.components(PRODUCT);
        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.STARTUP_WIZARD_COMPLETED, setupCompleted);
        if (setupCompleted) {
            // The start-up wizard accepted the EULA and made the app device administrator.
            SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.EULA_ACCEPTED_FOR_VERSION, EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                    .setActiveAdmin(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
        }
        if (before != null) {
            before.run();
        }
        // As EndpointApplicationInitializer registers it before the feature list.
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(new EndpointEulaManageModule());
        for (AbstractFeature feature : new AbstractFeature[]{new EndpointAndroidApiInitializer(), new DeviceOwnerFeatureInitializer(),
                new UtilityComponents(), new EndpointFeaturesInitializer(), new EndpointBroadcastsInitializerApi26()}) {
            feature.init();
        }
        for (ICoreModule module : modules) {
            ServiceModulesManager.get(ModulesManager.class).registerCoreModule(module);
        }
        // As the application initializer runs the modules' initialization on a normal start:
        // with the asynchronous part.
        for (Action action : ServiceModulesManager.get(ModulesManager.class).prepareCompleteInitializationActions(true)) {
            action.performAction();
        }
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        loader.setComponentsState(ApplicationComponentsManager.LoadingState.LOADED);
        loader.invokeComponentsLoadedCallbacks();
        idle();
    }

    /** Runs the main looper for what is posted to it now (notifications are posted after a delay). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
