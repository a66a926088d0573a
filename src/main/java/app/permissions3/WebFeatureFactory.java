/*
 * Dagger factory for WebFeature: get() takes a ManageStorageAccess and a PermissionRepository from
 * the two providers and passes them through newInstance to the constructor. create only stores the
 * providers it is given.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.permission2.ManageStorageAccess;
import app.permissions2.PermissionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebFeatureFactory implements Factory<WebFeature> {
    /**
     * Raw Provider fields; get() casts each value to its parameter type.
     */
    public final Provider first;
    public final Provider second;

    public WebFeatureFactory(Provider<ManageStorageAccess> first, Provider<PermissionRepository> second) {
        this.first = first;
        this.second = second;
    }

    public static WebFeatureFactory create(Provider<ManageStorageAccess> first, Provider<PermissionRepository> second) {
        return new WebFeatureFactory(first, second);
    }

    public static WebFeature newInstance(ManageStorageAccess permission, PermissionRepository checker) {
        return new WebFeature(permission, checker);
    }

    /**
     * Singleton scope is only recorded in metadata; each call constructs a new WebFeature.
     */
    @Override
    public WebFeature get() {
        return newInstance((ManageStorageAccess) first.get(), (PermissionRepository) second.get());
    }
}
