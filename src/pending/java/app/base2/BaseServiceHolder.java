package app.base2;

import app.lifecycle.UpgradeStep;
import app.viewmodel.ViewModelFactoryDelegate;
import com.quanorix.framework.settings.SettingsServiceModule;

public abstract class BaseServiceHolder implements UpgradeStep, ViewModelFactoryDelegate {
    public final SettingsServiceModule service = (SettingsServiceModule) getComponent(SettingsServiceModule.class);

    public SettingsServiceModule getService() {
        return this.service;
    }
}
