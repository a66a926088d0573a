/*
 * Dagger factory for ShieldFeature: get() reads a NotificationPolicyAccess from the first provider
 * and a PermissionRepository from the second, and newInstance passes them to the constructor.
 * create merely stores the providers, and the static newInstance also lets callers build a feature
 * without them.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.permission2.NotificationPolicyAccess;
import app.permissions2.PermissionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShieldFeatureFactory implements Factory<ShieldFeature> {
    /**
     * Kept as raw Provider, so get() casts each value before use.
     */
    public final Provider first;
    public final Provider second;

    public ShieldFeatureFactory(Provider<NotificationPolicyAccess> first, Provider<PermissionRepository> second) {
        this.first = first;
        this.second = second;
    }

    public static ShieldFeatureFactory create(Provider<NotificationPolicyAccess> first, Provider<PermissionRepository> second) {
        return new ShieldFeatureFactory(first, second);
    }

    public static ShieldFeature newInstance(NotificationPolicyAccess permission, PermissionRepository checker) {
        return new ShieldFeature(permission, checker);
    }

    /**
     * Singleton scope lives only in metadata; every call here returns a newly constructed
     * ShieldFeature.
     */
    @Override
    public ShieldFeature get() {
        return newInstance((NotificationPolicyAccess) first.get(), (PermissionRepository) second.get());
    }
}
