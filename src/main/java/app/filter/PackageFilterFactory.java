/*
 * Dagger factory for PackageFilter: each get asks the KeySource provider again and returns a new
 * PackageFilter via newInstance, while create only wraps the provider.
 */
package app.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.collections.KeySource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PackageFilterFactory implements Factory<PackageFilter> {
    public final Provider<KeySource> provider;

    public PackageFilterFactory(Provider<KeySource> provider) {
        this.provider = provider;
    }

    @Override
    public PackageFilter get() {
        return newInstance(this.provider.get());
    }

    public static PackageFilterFactory create(Provider<KeySource> provider) {
        return new PackageFilterFactory(provider);
    }

    public static PackageFilter newInstance(KeySource lists) {
        return new PackageFilter(lists);
    }
}
