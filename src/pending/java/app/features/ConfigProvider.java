package app.features;

import app.viewmodel.ViewModelFactoryDelegate;
import app.viewmodel.ViewModelMarker;

public class ConfigProvider implements ViewModelMarker, ViewModelFactoryDelegate {
    @Override
    public FeatureConfigDefaults getConfig(Class cls) {
        return (FeatureConfigDefaults) getViewModel(FeatureConfigDefaults.class);
    }
}
