/*
 * Dagger factory producing an EnrollQrUrlBuilder from a single AssociationIdFetcher provider; the
 * empty scope metadata records no scope.
 */
package app.di.factories;

import app.association4.AssociationIdFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EnrollQrUrlBuilderFactory implements Factory<EnrollQrUrlBuilder> {
    public final Provider provider;

    public EnrollQrUrlBuilderFactory(Provider provider) {
        this.provider = provider;
    }

    public static EnrollQrUrlBuilderFactory create(Provider<AssociationIdFetcher> provider) {
        return new EnrollQrUrlBuilderFactory(provider);
    }

    public static EnrollQrUrlBuilder newInstance(AssociationIdFetcher associationIdFetcher) {
        return new EnrollQrUrlBuilder(associationIdFetcher);
    }

    @Override
    public EnrollQrUrlBuilder get() {
        // Each call takes a fresh value from the provider and constructs a new builder; nothing is
        // cached between calls.
        return newInstance((AssociationIdFetcher) provider.get());
    }
}
