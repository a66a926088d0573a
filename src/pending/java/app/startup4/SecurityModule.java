/*
 * Chooses settings import components based on a feature flag, and registers the classes that
 * define settings keys. When the checker reports enabled, only the backup commands are added.
 * Otherwise the policy import and local settings controllers are added instead. The import wizard
 * and both settings classes are registered in either case.
 */
package app.startup4;

import app.detection.exclusions.FeatureEnabledChecker;

import settings4.PolicyImportController;
import settings4.LocalSettingsController;

import app.di12.SettingsBackupManager;

import app.base2.SettingsKeys;

import settings.SettingClassRegistry;

import app.features3.ImportWizardFeature;

import app.lifecycle.FeatureComponent;

import app.groups.SettingsGroup;

public class SecurityModule extends FeatureComponent {
    @Override
    public boolean configure() {
        // FeatureEnabledChecker must already be available as a component, because the lookup
        // result is cast and used directly.
        boolean licenseEnabled = ((FeatureEnabledChecker)this.getComponent(FeatureEnabledChecker.class)).isEnabled();
        // The two includeIf calls use opposite conditions, so exactly one of the two groups is
        // included.
        this.features()
                .includeIf(licenseEnabled, new Class[]{SettingsBackupManager.SettingsBackupCommands.class})
                .includeIf(!licenseEnabled, new Class[]{
                        PolicyImportController.class,
                        LocalSettingsController.class,
                })
                .includeAll(new Class[]{ImportWizardFeature.class});
        ((SettingClassRegistry)this.getComponent(SettingClassRegistry.class)).addClass(SettingsKeys.class);
        ((SettingClassRegistry)this.getComponent(SettingClassRegistry.class)).addClass(SettingsGroup.class);
        // Always returns true, even if the flag read produced no change.
        return true;
    }
}
