/*
 * Dagger factory for PolicyLookup: each get asks the ListSource provider again and returns a new
 * PolicyLookup via newInstance, while create only wraps the provider.
 */
package app.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.collections.ListSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PolicyLookupFactory implements Factory<PolicyLookup> {
    public final Provider<ListSource> provider;

    public PolicyLookupFactory(Provider<ListSource> provider) {
        this.provider = provider;
    }

    @Override
    public PolicyLookup get() {
        return newInstance(this.provider.get());
    }

    public static PolicyLookupFactory create(Provider<ListSource> provider) {
        return new PolicyLookupFactory(provider);
    }

    public static PolicyLookup newInstance(ListSource lists) {
        return new PolicyLookup(lists);
    }
}
