package com.quanorix.commoncore.core;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.module.manager.FeatureSetConditionEvaluator;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

/**
 * Registers the core service modules for every application mode. createModuleManager can be
 * overridden to supply another ModulesManager.
 */
public class Framework extends ApplicationFeature {
    public @NonNull ModulesManager createModuleManager() {
        return new ModulesManager();
    }

    @Override
    public boolean init() {
        ModulesManager modulesManager = createModuleManager();
        // The condition evaluator is attached before CommandHelper and the initializer receive the
        // manager, so they never see it without one.
        modulesManager.registerConditionEvaluator(new FeatureSetConditionEvaluator());
        CommandHelper.init(modulesManager);

        SettingsServiceModule settingsSvcModule = new SettingsServiceModule();

        RestrictedInitializer initializer = forAllModes();
        initializer.registerServiceModule(ModulesManager.class, modulesManager);
        initializer.registerServiceModule(SettingsServiceModule.class, settingsSvcModule);
        initializer.registerServiceModule(TaskWorkerServiceModule.class, new TaskWorkerServiceModule());
        initializer.registerAndroidApiModule(UiThreadHandler.class, new UiThreadHandler());
        return true;
    }
}
