package com.quanorix.commoncore;

import android.app.Application;

import com.quanorix.commoncore.core.Framework;
import com.quanorix.commoncore.core.LoggerFeature;
import com.quanorix.commoncore.core.SharedApplicationComponents;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModulesManager;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The first steps of the app's start (logging, framework, shared components, the product
 * configuration, the application mode), then the given features and modules, then the modules'
 * initialization, in the order the application initializer runs them.
 */
public class CoreStart {
    public static void start(ApplicationMode mode, String productConfigNodes, AbstractFeature[] features, ICoreModule... modules) {
        components(mode, productConfigNodes);
        features(features, modules);
    }

    public static void components(ApplicationMode mode, String productConfigNodes) {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager.getInstance().setCurrentContext(application);
        new LoggerFeature().init();
        new Framework().init();
        new SharedApplicationComponents().init();
        String config = "<ESET><EMS2>" + productConfigNodes + "</EMS2></ESET>";
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)),
                CommonProductConfig.class, CommonProductConfig2.class);
        ApplicationComponentsManager.getInstance().setApplicationMode(mode);
    }

    public static void features(AbstractFeature[] features, ICoreModule... modules) {
        for (AbstractFeature feature : features) {
            feature.init();
        }
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        for (ICoreModule module : modules) {
            modulesManager.registerCoreModule(module);
        }
        for (Action action : modulesManager.prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
        // The load has finished, as the loader's onLoadFinished reports it.
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        loader.setComponentsState(ApplicationComponentsManager.LoadingState.LOADED);
        loader.invokeComponentsLoadedCallbacks();
    }
}
