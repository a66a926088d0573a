/*
 * Dagger-generated factory that builds a SettingClassRegistry from a provided set of
 * SettingFactory classes. create wraps the provider, and newInstance builds a registry directly
 * from a set. get fetches the set from the provider and passes it to newInstance, and the registry
 * copies it.
 */
package settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata("com.quanorix.next.hilt.qualifier.SettingsClass")
public final class SettingClassRegistryFactory implements Factory<SettingClassRegistry> {
    public final Provider<Set<Class<? extends SettingFactory>>> provider;

    public SettingClassRegistryFactory(Provider<Set<Class<? extends SettingFactory>>> provider) {
        this.provider = provider;
    }

    public static SettingClassRegistryFactory create(Provider<Set<Class<? extends SettingFactory>>> provider) {
        return new SettingClassRegistryFactory(provider);
    }

    public static SettingClassRegistry newInstance(Set<Class<? extends SettingFactory>> classes) {
        return new SettingClassRegistry(classes);
    }

    @Override
    public SettingClassRegistry get() {
        // Each call asks the provider again and returns a new registry; this factory caches
        // nothing.
        return newInstance(this.provider.get());
    }
}
