/*
 * Dagger factory for RoleRequest, with the String provider marked by the package-name qualifier.
 * get reads the package name and the resolver at once. It wraps the PackageManager and RoleManager
 * providers in DoubleCheck.lazy, so those two are fetched only on first use and then reused by
 * that RoleRequest.
 */
package app.permission2;

import android.app.role.RoleManager;
import android.content.pm.PackageManager;

import app.resolver2.ActivityResolver;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.PackageName")
@DaggerGenerated
public final class RoleRequestFactory implements Factory<RoleRequest> {
    public final Provider<String> packageNameProvider;
    public final Provider<ActivityResolver> settingsProvider;
    public final Provider<PackageManager> packageManagerProvider;
    public final Provider<RoleManager> roleManagerProvider;

    public RoleRequestFactory(Provider<String> provider, Provider<ActivityResolver> provider2, Provider<PackageManager> provider3, Provider<RoleManager> provider4) {
        this.packageNameProvider = provider;
        this.settingsProvider = provider2;
        this.packageManagerProvider = provider3;
        this.roleManagerProvider = provider4;
    }

    @Override
    public RoleRequest get() {
        // Each call creates new Lazy wrappers, so each RoleRequest memoizes its own values.
        // Whether those are the same objects across instances depends on the providers.
        return newInstance(this.packageNameProvider.get(), this.settingsProvider.get(), DoubleCheck.lazy(this.packageManagerProvider), DoubleCheck.lazy(this.roleManagerProvider));
    }

    public static RoleRequestFactory create(Provider<String> provider, Provider<ActivityResolver> provider2, Provider<PackageManager> provider3, Provider<RoleManager> provider4) {
        return new RoleRequestFactory(provider, provider2, provider3, provider4);
    }

    public static RoleRequest newInstance(String str, ActivityResolver activityResolver, Lazy<PackageManager> lazy, Lazy<RoleManager> lazy2) {
        return new RoleRequest(str, activityResolver, lazy, lazy2);
    }
}
