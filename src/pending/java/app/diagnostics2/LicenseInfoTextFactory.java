/*
 * Dagger factory that builds LicenseInfoText from two providers. Its scope metadata names no
 * scope, and get() resolves both providers and constructs a new LicenseInfoText on every call.
 * create and newInstance are static helpers for building the factory or an instance directly.
 */
package app.diagnostics2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sync4.LicenseChecker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseInfoTextFactory implements Factory<LicenseInfoText> {
    public final Provider<SubscriptionState> stateSourceProvider;
    public final Provider<LicenseChecker> licenseStoreProvider;

    public LicenseInfoTextFactory(
            final Provider<SubscriptionState> stateSourceProvider,
            final Provider<LicenseChecker> licenseStoreProvider
    ) {
        this.stateSourceProvider = stateSourceProvider;
        this.licenseStoreProvider = licenseStoreProvider;
    }

    public static LicenseInfoTextFactory create(final Provider<SubscriptionState> stateSourceProvider, final Provider<LicenseChecker> licenseStoreProvider) {
        return new LicenseInfoTextFactory(stateSourceProvider, licenseStoreProvider);
    }

    public static LicenseInfoText newInstance(SubscriptionState stateSource, LicenseChecker licenseStore) {
        return new LicenseInfoText(stateSource, licenseStore);
    }

    @Override
    public LicenseInfoText get() {
        // Providers are read in constructor argument order: the state source first, then the
        // license checker.
        return newInstance(stateSourceProvider.get(), licenseStoreProvider.get());
    }
}
