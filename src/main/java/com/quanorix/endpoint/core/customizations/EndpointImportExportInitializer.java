/*
 * Registers the import/export feature. Two settings modules and the endpoint import/export GUI
 * module are registered for every application mode. Two SettingKey classes, one from
 * importexportcore and one from mdmcore, are then added to the settings service.
 */
package com.quanorix.endpoint.core.customizations;

import com.quanorix.commoncore.core.module.modules.StandardImportExportSettingsModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.endpoint.gui.guimodules.EndpointImportExportGuiModule;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.importexportcore.core.modules.EndpointImportExportSettingsModule;
import com.quanorix.importexportcore.core.settings.SettingKey;

public class EndpointImportExportInitializer extends ApplicationFeature {

    @Override
    public boolean init() {
        RestrictedInitializer allModulesInitializer = this.forAllModes();

        allModulesInitializer.registerCoreModules(
                EndpointImportExportSettingsModule.class,
                StandardImportExportSettingsModule.class);

        allModulesInitializer.registerGuiModules(
                EndpointImportExportGuiModule.class);

        // The settings service is looked up from ServiceModulesManager, so it has to be registered
        // before this feature's init runs.
        SettingsServiceModule settingsServiceModule = ServiceModulesManager.get(SettingsServiceModule.class);
        settingsServiceModule.registerSettingsClass(SettingKey.class);
        // The fully qualified name is needed because the imported SettingKey already refers to the
        // importexportcore class.
        settingsServiceModule.registerSettingsClass(com.quanorix.mdmcore.core.settings.SettingKey.class);
        return true;
    }
}
