/*
 * A Dagger factory for the qualified KeyStoreCertImporter binding. The get method passes the
 * stored CertificateModule to the static provide method, which calls provideManagementCertificate
 * and checks the result for null. The qualifier keeps this binding apart from any unqualified
 * importer. The module constructs an importer on every call and no scope is declared, so each get
 * returns a new object.
 */
package app.di9;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mdm.tls.KeyStoreCertImporter;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.enrollment.hilt.annotation.ManagementCertificate")
@DaggerGenerated
public final class ManagementCertificateFactory implements Factory<KeyStoreCertImporter> {
    public final CertificateModule module;

    public ManagementCertificateFactory(CertificateModule certificateModule) {
        this.module = certificateModule;
    }

    public static ManagementCertificateFactory create(CertificateModule certificateModule) {
        return new ManagementCertificateFactory(certificateModule);
    }

    public static KeyStoreCertImporter provideManagementCertificate(CertificateModule certificateModule) {
        // If the module returns null, this call throws instead of letting null be injected.
        return Preconditions.checkNotNullFromProvides(certificateModule.provideManagementCertificate());
    }

    @Override
    public KeyStoreCertImporter get() {
        return provideManagementCertificate(this.module);
    }
}
