package app.features2;

import app.feature.model.CacheHolder;

import java.util.Set;

/**
 * The features of the application component's Set<CacheHolder> multibinding, as ConfigSetFactory
 * hands them out (FeatureConfigCollector reads them).
 */
public final class ConfigSet {
    public final Set<CacheHolder> features;

    public ConfigSet(Set<CacheHolder> features) {
        this.features = features;
    }

    public Set<CacheHolder> getFeatures() {
        return features;
    }
}
