/*
 * Supplies the endpoint product's pieces to the shared background-thread application startup: its
 * two product config classes, its raw configuration resource, its feature provider, its Android
 * API feature and an optional reporting feature. The base initializer calls these hooks.
 * loadFirstPriorityApplicationFeatures adds the device owner feature, the SMS tool feature and the
 * EULA core module on top of the base first-priority features. The product version name is written
 * into BuildInfo, and a localization module with the build's languages is registered with the
 * application components manager for other components to look up.
 */
package com.quanorix.endpoint.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quanorix.commoncore.core.initializers.SmsToolFeatureInitializer;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commontools.core.components.ApplicationAsyncOnBackgroundThreadInitializer;
import com.quanorix.commontools.core.components.IFeature;
import com.quanorix.commontools.core.components.IFeaturesProvider;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.endpoint.BuildConfig;
import com.quanorix.endpoint.R;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.proguard.KeepName;
import com.quanorix.framework.proguard.NotShrinkable;
import com.quanorix.logger.Logger;

import java.util.Arrays;

@KeepName
@NotShrinkable
public class EndpointApplicationInitializer extends ApplicationAsyncOnBackgroundThreadInitializer {
    @Override
    public IFeature getReportingFeature() {
        // There is a reporting feature only when analytics is on. Otherwise this returns null.
        if (EndpointProductConfig.getInstance().isAnalyticsEnabled()) {
            return new EndpointReportingInitializer();
        }
        return null;
    }

    @Override
    public IFeature getAndroidApiFeature() {
        return new EndpointAndroidApiInitializer();
    }

    @Override
    public IFeaturesProvider getFeaturesProvider() {
        return new EndpointFeaturesProvider();
    }

    @Override
    public int getCurrentApplicationVersion() {
        return 6;
    }

    @Override
    public void loadFirstPriorityApplicationFeatures() {
        // Base preparation runs before the device owner is registered.
        super.loadFirstPriorityApplicationFeatures();
        loadFeature(new DeviceOwnerFeatureInitializer());
        // The feature list reads ISmsToolStateApi while it is built, so the SMS tool's module is
        // registered before it.
        loadFeature(new SmsToolFeatureInitializer());
        // The reporting feature, loaded before the feature list, reads the EULA module.
        getComponent(ModulesManager.class).registerCoreModule(new EndpointEulaManageModule());
    }

    @Override
    public int getConfigurationResourceId() {
        return R.raw.config;
    }

    @Override
    public Class<? extends CommonProductConfig> getProductConfigClass() {
        return EndpointProductConfig.class;
    }

    @Override
    public Class<? extends CommonProductConfig2> getNewProductConfigClass() {
        return EndpointProductConfig2.class;
    }

    @Override
    public void setupProductBuildInfo() {
        Context context = getApplicationContext();
        try {
            // versionName comes from the installed package's own info. If the package manager
            // cannot find the package, the error is logged and the build version is left unset by
            // this call.
            BuildInfo.setBuildVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(getClass(), "setupProductBuildInfo()", e);
        }
    }

    @Override
    public void setupLanguages() {
        LocalizationServiceModule localization = new LocalizationServiceModule();
        // The first entry of BuildConfig.LANGUAGES becomes the default language. An empty array
        // would throw ArrayIndexOutOfBoundsException here.
        localization.setSupportedLanguages(Arrays.asList(BuildConfig.LANGUAGES), BuildConfig.LANGUAGES[0]);
        // The module is registered under its class, so other components look it up by
        // LocalizationServiceModule.class.
        ApplicationComponentsManager.getInstance().registerServiceModule(LocalizationServiceModule.class, localization);
    }
}
