/*
 * Function that continues the chain with the profile from the original CertRequest once a
 * certificate enrollment has produced a result. ScepCertInstaller.installCertificate uses it so
 * the later steps install that profile.
 */
package app.activation.commands;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import app.certificate.CertificateEnroller;

public final class CertRequestProfileMapper
        implements Function<CertificateEnroller.EnrollmentResult,
                                 MDMPayloadContainer> {

    public final ScepCertInstaller.CertRequest request;

    /**
     * Maps EnrollmentResult to profile processed by the certificate flow.
     *
     * @param request the request to be mapped
     */
    public CertRequestProfileMapper(final ScepCertInstaller.CertRequest request) {
        this.request = request;
    }

    @Override
    public MDMPayloadContainer apply(final CertificateEnroller.EnrollmentResult enrollmentResult) {
        // The enrollment result is only checked for null; its content does not change the output.
        Objects.requireNonNull(enrollmentResult);
        return request.getProfile();
    }

}
