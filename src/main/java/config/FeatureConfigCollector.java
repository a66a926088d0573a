package config;

import app.di.modules.ModuleEntryPoint;
import app.feature.model.CacheHolder;

import com.quanorix.framework.components.ApplicationComponents;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Set;

/**
 * Collects the feature configurations for UniversalFeatureModule's "AllFeatureConfigs" set: the
 * features that the application component's modules contribute to its Set<CacheHolder>.
 */
public final class FeatureConfigCollector {
    public Set<CacheHolder> collect() {
        return EntryPointAccessors.fromApplication(ApplicationComponents.getApplicationContext(), ModuleEntryPoint.class).getConfigSet().getFeatures();
    }
}
