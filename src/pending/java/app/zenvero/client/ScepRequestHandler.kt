/*
 * Handles a fetched request by building the enrolled profile from its payloads, getting a TLS
 * identity for that profile, sending the identity to the profile's check-in URL and then passing
 * the request and identity to the session runner. The identity comes either from the profile's
 * existing certificate chain or from a SCEP enrollment done through the certificate enroller.
 */
package app.zenvero.client

import app.auth3.RequestHandler
import app.certificate.CertificateEnroller
import app.certificate.CertificateEnroller.EnrollmentResult
import app.enrollment2.EnrolledCertificates.Certificate2
import app.enrollment2.EnrolledProfile
import app.flow3.MdmProfileBuilder
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer
import app.request.Request
import app.zenvero.api.ScepClient
import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile
import mdm.tls.TlsClientFactory.Identity
import mdm.tls.TlsClientFactory.Identity.ChainIdentity
import mdm.tls.TlsClientFactory.Identity.KeyIdentity

class ScepRequestHandler(
    private val client: ScepClient,
    private val store: CertificateEnroller,
    private val sessionRunner: ScepSessionRunner
) : RequestHandler {

    override suspend fun handle(request: Request<MDMPayloadContainer>) {
        val payloads = request.body()
        val mdmProfile = MdmProfileBuilder.buildProfile(payloads)
        // The identity must exist before check-in because it is both sent to the check-in URL and
        // reused by the session runner.
        val chain = requestCertificate(mdmProfile, payloads)
        client.send(mdmProfile.checkInUrl, chain)
        // Runs only after send returns, so if the check-in throws, no profile is installed.
        sessionRunner.processRequest(request, chain)
    }

    /**
     * Both branches wrap the profile's certificate chain. Only the branch without a client
     * certificate adds the result of a new enrollment.
     */
    suspend fun requestCertificate(
        mdmProfile: EnrolledProfile,
        payloads: MDMPayloadContainer
    ): Identity {
        val chain = mdmProfile.certificates
        // A SCEP enrollment is only run when the profile carries no client certificate.
        return when (chain.clientCertificate) {
            is Certificate2.NoCertificate -> KeyIdentity(chain, enrollScep(payloads))
            else -> ChainIdentity(chain)
        }
    }

    private suspend fun enrollScep(payloads: MDMPayloadContainer): EnrollmentResult {
        // Only the payload with the SCEP type identifier is read from the container.
        val scepProfile = ScepEnrollProfile.buildFromPayload(payloads.getByType("com.apple.security.scep"))
        return store.enrollSuspend(scepProfile)
    }

}
