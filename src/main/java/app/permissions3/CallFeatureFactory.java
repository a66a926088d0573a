/*
 * Dagger factory for CallFeature: get() pulls an OverlayAccess and a PermissionRepository from the
 * two providers and passes them to newInstance, which runs the constructor. create builds the
 * factory from those providers.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.permission2.OverlayAccess;
import app.permissions2.PermissionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CallFeatureFactory implements Factory<CallFeature> {
    /**
     * Raw Provider fields; get() casts their results to OverlayAccess and PermissionRepository.
     */
    public final Provider first;
    public final Provider second;

    public CallFeatureFactory(Provider<OverlayAccess> first, Provider<PermissionRepository> second) {
        this.first = first;
        this.second = second;
    }

    public static CallFeatureFactory create(Provider<OverlayAccess> first, Provider<PermissionRepository> second) {
        return new CallFeatureFactory(first, second);
    }

    public static CallFeature newInstance(OverlayAccess permission, PermissionRepository checker) {
        return new CallFeature(permission, checker);
    }

    /**
     * The singleton scope is metadata only, so each get() here constructs a fresh CallFeature.
     */
    @Override
    public CallFeature get() {
        return newInstance((OverlayAccess) first.get(), (PermissionRepository) second.get());
    }
}
