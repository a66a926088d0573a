/*
 * Dagger factory that builds ManageStorageAccess from a PackageManager wrapper and an
 * ActivityResolver. get pulls a fresh value from each provider on every call and passes them to
 * newInstance. Each call therefore yields a new instance that computes its own availability flags
 * at construction. create only stores the two providers.
 */
package app.permission2;

import com.quanorix.commoncore.androidapi.PackageManager;
import app.resolver2.ActivityResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManageStorageAccessFactory implements Factory<ManageStorageAccess> {
    public final Provider<PackageManager> packageInfoProvider;
    public final Provider<ActivityResolver> settingsProvider;

    public ManageStorageAccessFactory(Provider<PackageManager> provider, Provider<ActivityResolver> provider2) {
        this.packageInfoProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public ManageStorageAccess get() {
        // Provider order must match the constructor: package manager first, resolver second.
        return newInstance(this.packageInfoProvider.get(), this.settingsProvider.get());
    }

    public static ManageStorageAccessFactory create(Provider<PackageManager> provider, Provider<ActivityResolver> provider2) {
        return new ManageStorageAccessFactory(provider, provider2);
    }

    public static ManageStorageAccess newInstance(PackageManager profileSource, ActivityResolver activityResolver) {
        return new ManageStorageAccess(profileSource, activityResolver);
    }
}
