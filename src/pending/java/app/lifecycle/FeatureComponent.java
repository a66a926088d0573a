/*
 * Builds feature sets from service keys and adds setting classes to the SettingClassRegistry
 * component looked up through getComponent.
 */
package app.lifecycle;

import app.inject2.ServiceKey;

import com.quanorix.framework.environment.IEnvironmentInjector;

import settings.SettingClassRegistry;

public class FeatureComponent extends ListedTask implements IEnvironmentInjector {

    public FeatureSet features() {
        // Calls buildFeatures with an empty key array.
        return buildFeatures();
    }

    /**
     * With no keys given, the returned set is always active.
     */
    public FeatureSet buildFeatures(ServiceKey... tags) {
        return new FeatureSet(tags);
    }

    /**
     * The given type is passed to addClass on the registry component.
     */
    public void unregister(Class type) {
        ((SettingClassRegistry) getComponent(SettingClassRegistry.class)).addClass(type);
    }
}
