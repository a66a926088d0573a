/*
 * Supplies the shared FeatureConfigDefaults component through getComponent; getConfig ignores its
 * class argument and always returns that component.
 */
package app.features;

import com.quanorix.framework.environment.IEnvironmentInjector;
import app.viewmodel.ViewModelMarker;

public class ConfigProvider implements ViewModelMarker, IEnvironmentInjector {
    @Override
    public FeatureConfigDefaults getConfig(Class cls) {
        return (FeatureConfigDefaults) getComponent(FeatureConfigDefaults.class);
    }
}
