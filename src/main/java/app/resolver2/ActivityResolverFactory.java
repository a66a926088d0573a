/*
 * Supplies ActivityResolver instances for Dagger: get() pulls a PackageManager from the provider
 * and passes it to createResolver, which constructs a new resolver on each call.
 */
package app.resolver2;

import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityResolverFactory implements Factory<ActivityResolver> {
    public final Provider<PackageManager> provider;

    public ActivityResolverFactory(Provider<PackageManager> provider) {
        this.provider = provider;
    }

    @Override
    public ActivityResolver get() {
        return createResolver(provider.get());
    }

    public static ActivityResolverFactory create(Provider<PackageManager> provider) {
        return new ActivityResolverFactory(provider);
    }

    /**
     * Usable without a provider; a null PackageManager makes the resolver's constructor throw
     * NullPointerException.
     */
    public static ActivityResolver createResolver(PackageManager packageManager) {
        return new ActivityResolver(packageManager);
    }
}
