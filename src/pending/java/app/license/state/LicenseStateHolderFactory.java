/*
 * Dagger factory for LicenseStateHolder. get pulls a SyncController and a LicenseChecker from
 * their providers on each call and constructs a new holder; the Singleton scope in the metadata is
 * enforced by the generated component that uses this factory.
 */
package app.license.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import app.sync4.LicenseChecker;

import app.sync4.SyncController;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LicenseStateHolderFactory implements dagger.internal.Factory<LicenseStateHolder> {

    public final Provider syncControllerProvider;
    public final Provider licenseCheckerProvider;

    /**
     * The providers are kept raw and in constructor order, sync controller first, because get
     * casts and passes them positionally.
     */
    public LicenseStateHolderFactory(Provider infoProvider, Provider policyProvider) {
        this.syncControllerProvider = infoProvider;
        this.licenseCheckerProvider = policyProvider;
    }

    public static LicenseStateHolderFactory create(Provider<SyncController> infoProvider, Provider<LicenseChecker> policyProvider) {
        return new LicenseStateHolderFactory(infoProvider, policyProvider);
    }

    public static LicenseStateHolder newInstance(SyncController infoSource, LicenseChecker policy) {
        return new LicenseStateHolder(infoSource, policy);
    }

    @Override
    public LicenseStateHolder get() {
        return newInstance((SyncController) this.syncControllerProvider.get(), (LicenseChecker) this.licenseCheckerProvider.get());
    }
}
