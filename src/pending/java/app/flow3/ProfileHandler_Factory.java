/*
 * Dagger factory for EnrollmentHandler that pairs an EnrollmentClient with a CertificateEnroller.
 * It keeps both providers and, on every get() call, fetches fresh values from them and hands them
 * to the EnrollmentHandler constructor, so nothing is shared between calls here.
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
public final class ProfileHandler_Factory implements Factory<EnrollmentHandler> {

    public final Provider configProvider;

    public final Provider repositoryProvider;

    public ProfileHandler_Factory(Provider configProvider, Provider repositoryProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileHandler_Factory create(Provider<EnrollmentClient> configProvider, Provider<CertificateEnroller> repositoryProvider) {
        return new ProfileHandler_Factory(configProvider, repositoryProvider);
    }

    public static EnrollmentHandler newInstance(EnrollmentClient enrollmentClient, CertificateEnroller certificateEnroller) {
        return new EnrollmentHandler(enrollmentClient, certificateEnroller);
    }

    @Override
    public EnrollmentHandler get() {
        // The casts assume the providers were given through create() with matching types. Argument
        // order follows the constructor: client first, then enroller.
        return newInstance((EnrollmentClient) this.configProvider.get(), (CertificateEnroller) this.repositoryProvider.get());
    }
}
