/*
 * Drives one enrollment from profile lookup to check-in as a chain of steps over two sealed
 * hierarchies. resolveEnrollment looks up the profile, and processInput turns the outcome into an
 * EnrollmentInput. Failures pass straight through, and profiles without a client certificate first
 * get one through SCEP via CertificateEnroller. process then runs the authenticate check-in for
 * Pending inputs, and toResult maps the check-in result into an EnrollmentOutput. Enrolled extends
 * Pending in both hierarchies, so a Pending check also matches Enrolled, and the code tests for
 * Enrolled explicitly wherever the two must differ.
 */
package app.flow3

import app.certificate.CertificateEnroller
import app.enrollment2.ApiError
import app.enrollment2.EnrolledCertificates
import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile
import okhttp3.HttpUrl
import com.quanorix.logger.loggerv2.Logger
import mdm.status.ResultStatus
import mdm.tls.ApiResult
import mdm.tls.TlsClientFactory

internal class EnrollmentHandler(private val client: EnrollmentClient, private val enrollResume: CertificateEnroller) {
    /**
     * State between lookup and check-in; because Enrolled subclasses Pending, the single Pending
     * branch in process covers both.
     */
    internal sealed interface EnrollmentInput {
        data class Failure(val enrollResult: ApiError) : EnrollmentInput
        open class Pending(val request: EnrollmentClient.EnrollmentOutcome.Success) : EnrollmentInput
        class Enrolled(val enrollment: CertificateEnroller.EnrollmentResult, request: EnrollmentClient.EnrollmentOutcome.Success) : Pending(request)
    }

    /**
     * Mirrors EnrollmentInput after check-in; Enrolled keeps the SCEP result next to the lookup
     * outcome.
     */
    internal sealed interface EnrollmentOutput {
        data class Failure(val enrollResult: ApiError) : EnrollmentOutput
        open class Pending(val request: EnrollmentClient.EnrollmentOutcome.Success) : EnrollmentOutput
        class Enrolled(val enrollment: CertificateEnroller.EnrollmentResult, request: EnrollmentClient.EnrollmentOutcome.Success) : Pending(request)
    }

    suspend fun resolveEnrollment(checkInUrl: HttpUrl, uuid: String): EnrollmentOutput {
        val request = client.runProfileLookup(checkInUrl, uuid)
        val result = processInput(request)
        return process(result)
    }

    /**
     * The when is exhaustive over the sealed interface, and its Pending branch also receives
     * Enrolled inputs.
     */
    private suspend fun process(input: EnrollmentInput): EnrollmentOutput {
        return when (input) {
            is EnrollmentInput.Pending -> enrollFromProfile(input)
            is EnrollmentInput.Failure -> EnrollmentOutput.Failure(input.enrollResult)
        }
    }

    private suspend fun processInput(request: EnrollmentClient.EnrollmentOutcome): EnrollmentInput {
        return when (request) {
            is EnrollmentClient.EnrollmentOutcome.Success -> processRequest(request)
            is EnrollmentClient.EnrollmentOutcome.Failure -> EnrollmentInput.Failure(request.enrollResult)
        }
    }

    // Without a client certificate, an identity is enrolled via SCEP first
    private suspend fun processRequest(request: EnrollmentClient.EnrollmentOutcome.Success): EnrollmentInput {
        return if (profileType(request) is EnrolledCertificates.Certificate2.NoCertificate)
            enrollScep(request)
        else
            EnrollmentInput.Pending(request)
    }

    private suspend fun enrollScep(request: EnrollmentClient.EnrollmentOutcome.Success): EnrollmentInput {
        return try {
            // If buildFromPayload returns null, !! throws NullPointerException, which the catch
            // below turns into the same Failure as any enrollment error.
            val scep = ScepEnrollProfile.buildFromPayload(request.payload.findByType("com.apple.security.scep"))!!
            val result = enrollResume.enrollSuspend(scep)
            EnrollmentInput.Enrolled(result, request)
        } catch (e: Exception) {
            Logger.asError().set(e).log("f3fee91e0fd5ec12f77996270ac856c5e68393769d0bb691f7e9b0252fa75444")
            EnrollmentInput.Failure(ApiError.ErrorGeneric(51))
        }
    }

    private suspend fun enrollFromProfile(request: EnrollmentInput.Pending): EnrollmentOutput {
        val profile = profileFor(request)
        // Check-in goes to the checkInUrl held in the looked-up profile, not to the URL passed
        // into resolveEnrollment.
        val result = client.runEnrollment(request.request.profile.checkInUrl, profile)
        return toResult(result, request)
    }

    private fun profileFor(request: EnrollmentInput.Pending): TlsClientFactory.Identity {
        // An Enrolled input pairs the profile certificates with the fresh SCEP enrollment as a
        // KeyIdentity; a plain Pending input uses only the profile's certificate chain.
        return if (request is EnrollmentInput.Enrolled) {
            TlsClientFactory.Identity.KeyIdentity(request.request.profile.certificates, request.enrollment)
        } else {
            TlsClientFactory.Identity.ChainIdentity(request.request.profile.certificates)
        }
    }

    private fun profileType(request: EnrollmentClient.EnrollmentOutcome.Success): EnrolledCertificates.Certificate2 {
        return request.profile.certificates.clientCertificate
    }

    private fun toResult(result: ApiResult<*>, request: EnrollmentInput.Pending): EnrollmentOutput {
        val type = ApiError.factory
        // Uses identity comparison with ResultStatus.SUCCESS, so only runEnrollment's own success
        // result passes; a plist fault wrapped by ApiResult.success carries its error info as
        // value and falls through to Failure.
        if (ResultStatus.SUCCESS === result.value) {
            return if (request is EnrollmentInput.Enrolled) {
                EnrollmentOutput.Enrolled(request.enrollment, request.request)
            } else {
                EnrollmentOutput.Pending(request.request)
            }
        }
        // Every result that did not match SUCCESS becomes a Failure built by ApiError.factory from
        // its value and errorCode.
        return EnrollmentOutput.Failure(type.create(result.value as ResultStatus, result.errorCode))
    }
}
