/*
 * A Dagger factory for LicenseReporter. create stores a catalog provider and an info provider.
 * Each get call resolves both and passes them to newInstance, so every call builds a new
 * LicenseReporter with no caching.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import licensing.LicenseCatalog;
import licensing.LicenseInfoProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PairDependencyFactory implements Factory<LicenseReporter> {

    /**
     * A raw provider, so a binding that does not supply a LicenseCatalog fails only at the cast in
     * get.
     */
    public final Provider catalog;

    public final Provider infoProvider;

    public PairDependencyFactory(Provider catalog, Provider infoProvider) {
        this.catalog = catalog;
        this.infoProvider = infoProvider;
    }

    public static PairDependencyFactory create(Provider<LicenseCatalog> catalog, Provider<LicenseInfoProvider> infoProvider) {
        return new PairDependencyFactory(catalog, infoProvider);
    }

    public static LicenseReporter newInstance(LicenseCatalog catalog, LicenseInfoProvider infoProvider) {
        return new LicenseReporter(catalog, infoProvider);
    }

    @Override
    public LicenseReporter get() {
        // The catalog is resolved before infoProvider, in the same order as the LicenseReporter
        // constructor's arguments.
        return newInstance((LicenseCatalog) catalog.get(), (LicenseInfoProvider) infoProvider.get());
    }
}
