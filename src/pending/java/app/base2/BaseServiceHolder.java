package app.base2;

import app.lifecycle.UpgradeStep;
import app.viewmodel.ViewModelFactoryDelegate;
import settings.SettingsRepository;

public abstract class BaseServiceHolder implements UpgradeStep, ViewModelFactoryDelegate {
    public final SettingsRepository service = (SettingsRepository) getComponent(SettingsRepository.class);

    public SettingsRepository getService() {
        return this.service;
    }
}
