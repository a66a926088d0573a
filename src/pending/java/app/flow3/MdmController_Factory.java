/*
 * Dagger factory for MdmController. Each get() call pulls an EnrollmentClient, a
 * CertificateEnroller and an MdmSyncManager from the three providers and passes them to the
 * MdmController constructor, so every call yields a new controller.
 */
package app.flow3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.certificate.CertificateEnroller;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MdmController_Factory implements Factory<MdmController> {

    public final Provider configProvider;

    public final Provider repositoryProvider;

    public final Provider managerProvider;

    public MdmController_Factory(Provider configProvider, Provider repositoryProvider, Provider managerProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
    }

    public static MdmController_Factory create(Provider<EnrollmentClient> configProvider, Provider<CertificateEnroller> repositoryProvider, Provider<MdmSyncManager> managerProvider) {
        return new MdmController_Factory(configProvider, repositoryProvider, managerProvider);
    }

    public static MdmController newInstance(EnrollmentClient enrollmentClient, CertificateEnroller certificateEnroller, MdmSyncManager mdmSyncManager) {
        return new MdmController(enrollmentClient, certificateEnroller, mdmSyncManager);
    }

    @Override
    public MdmController get() {
        // The casts rely on the providers matching the typed parameters of create(), because the
        // raw constructor accepts any Provider. The order of the arguments must match the
        // MdmController constructor: config, repository, manager.
        return newInstance((EnrollmentClient) this.configProvider.get(), (CertificateEnroller) this.repositoryProvider.get(), (MdmSyncManager) this.managerProvider.get());
    }
}
