/*
 * Dagger factory that builds a ProtectionFeature from a FeatureFlag obtained through an injected
 * provider.
 */
package app.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import flags.FeatureFlag;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProtectionFeatureFactory implements Factory<ProtectionFeature> {
    public final Provider<FeatureFlag> dependencyProvider;

    public ProtectionFeatureFactory(Provider<FeatureFlag> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ProtectionFeatureFactory create(Provider<FeatureFlag> dependencyProvider) {
        return new ProtectionFeatureFactory(dependencyProvider);
    }

    public static ProtectionFeature newInstance(FeatureFlag featureFlag) {
        return new ProtectionFeature(featureFlag);
    }

    /**
     * Asks the provider for a flag on every call and wraps it in a new ProtectionFeature, so no
     * instance is kept here; any reuse depends on what the provider returns.
     */
    @Override
    public ProtectionFeature get() {
        return newInstance(this.dependencyProvider.get());
    }
}
