/*
 * Dagger factory for FeatureFlagManager. Each get asks its two providers for a set of
 * RequestOption values and a PermissionStateStore, then hands them to newInstance, which calls the
 * manager's constructor. Nothing is cached, so every get builds a new manager. create and
 * newInstance are static shortcuts for building the factory or a manager directly.
 */
package app.featureflags;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.request.RequestOption;

import permissions.PermissionStateStore;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetProviderFactory implements Factory<FeatureFlagManager> {
    public final Provider<Set<RequestOption>> setProvider;
    public final Provider<PermissionStateStore> extraProvider;

    public SetProviderFactory(Provider<Set<RequestOption>> setProvider, Provider<PermissionStateStore> extraProvider) {
        this.setProvider = setProvider;
        this.extraProvider = extraProvider;
    }

    public static SetProviderFactory create(Provider<Set<RequestOption>> setProvider, Provider<PermissionStateStore> extraProvider) {
        return new SetProviderFactory(setProvider, extraProvider);
    }

    public static FeatureFlagManager newInstance(Set<RequestOption> set, PermissionStateStore permissionStateStore) {
        return new FeatureFlagManager(set, permissionStateStore);
    }

    @Override
    public FeatureFlagManager get() {
        return newInstance(this.setProvider.get(), this.extraProvider.get());
    }
}
