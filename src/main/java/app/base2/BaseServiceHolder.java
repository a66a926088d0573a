/*
 * Abstract upgrade step that fetches the settings service module once per instance, when the
 * instance is built, and exposes it by field and getter.
 */
package app.base2;

import app.lifecycle.UpgradeStep;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsServiceModule;

public abstract class BaseServiceHolder implements UpgradeStep, IEnvironmentInjector {
    public final SettingsServiceModule service = getComponent(SettingsServiceModule.class);

    public SettingsServiceModule getService() {
        return this.service;
    }
}
