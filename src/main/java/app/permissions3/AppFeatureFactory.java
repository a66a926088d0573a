/*
 * Dagger factory for AppFeature. get() takes a UsageAccessPermission from the first provider and a
 * PermissionRepository from the second, then hands both to newInstance, which calls the
 * constructor; create only wraps the two providers.
 */
package app.permissions3;

import app.permission2.UsageAccessPermission;
import app.permissions2.PermissionRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppFeatureFactory implements Factory<AppFeature> {
    /**
     * Stored as raw Provider, so get() casts each value back to its parameter type.
     */
    public final Provider first;
    public final Provider second;

    public AppFeatureFactory(Provider<UsageAccessPermission> first, Provider<PermissionRepository> second) {
        this.first = first;
        this.second = second;
    }

    public static AppFeatureFactory create(Provider<UsageAccessPermission> first, Provider<PermissionRepository> second) {
        return new AppFeatureFactory(first, second);
    }

    public static AppFeature newInstance(UsageAccessPermission permission, PermissionRepository checker) {
        return new AppFeature(permission, checker);
    }

    /**
     * Singleton scope is only recorded in metadata; this factory keeps no instance, so each call
     * builds a new AppFeature.
     */
    @Override
    public AppFeature get() {
        return newInstance((UsageAccessPermission) first.get(), (PermissionRepository) second.get());
    }
}
