/*
 * Sends two kinds of check-in requests through the gateway and returns thrown OperationExceptions
 * as values instead of letting them escape. runEnrollment sends an authenticate request carrying
 * the device IMEI under an identity the caller supplies, and returns an ApiResult.
 * runProfileLookup fetches a profile under an identity built from empty certificates, and returns
 * an EnrollmentOutcome holding both the built profile and the raw payload. Both methods share one
 * error mapping: plist faults carry their error info, other operation errors carry their numeric
 * code, and anything else gets -100.
 */
package app.flow3

import activation.request.MdmSender
import app.enrollment.AuthenticateRequest
import app.enrollment.DirectProfileRequest
import app.enrollment2.ApiError
import app.enrollment2.EnrolledCertificates
import app.enrollment2.EnrolledProfile
import app.flow8.OperationException
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer
import threading.ConfigProvider
import com.quanorix.commoncore.androidapi.DeviceInfo
import okhttp3.HttpUrl
import mdm.report.PlistFaultException
import mdm.status.ResultStatus
import mdm.tls.ApiResult
import mdm.tls.TlsClientFactory

internal class EnrollmentClient(private val gateway: MdmSender, private val settings: DeviceInfo, private val tracker: ConfigProvider) {

    sealed class EnrollmentOutcome {
        data class Success(val profile: EnrolledProfile, val payload: MDMPayloadContainer) : EnrollmentOutcome()
        data class Failure(val enrollResult: ApiError) : EnrollmentOutcome()
    }

    suspend fun runEnrollment(checkInUrl: HttpUrl, profile: TlsClientFactory.Identity): ApiResult<*> {
        return try {
            val request = AuthenticateRequest(
                checkInUrl,
                settings.imei!!
            )
            gateway.performSend(request, profile)
            // The send's return value is ignored, so any send that returns without throwing counts
            // as SUCCESS.
            ApiResult.success(ResultStatus.SUCCESS)
        } catch (e: OperationException) {
            errorToResult(e)
        }
    }

    suspend fun runProfileLookup(checkInUrl: HttpUrl, uuid: String): EnrollmentOutcome {
        // The lookup uses a chain identity built from EnrolledCertificates.EMPTY, not one the
        // caller passes in.
        val profile = TlsClientFactory.Identity.ChainIdentity(EnrolledCertificates.EMPTY)
        return try {
            val request = DirectProfileRequest(checkInUrl, uuid)
            // A response that is not a MDMPayloadContainer throws ClassCastException, and this method does
            // not catch it.
            val profileList = gateway.performSend(request, profile) as MDMPayloadContainer
            EnrollmentOutcome.Success(MdmProfileBuilder.buildProfile(profileList), profileList)
        } catch (e: OperationException) {
            errorToOutcome(e)
        }
    }

    /**
     * PlistFaultException is checked first, so it becomes a success result carrying its error info
     * before the generic OperationException branch is tried.
     */
    private fun errorToResult(e: Throwable): ApiResult<*> {
        return when (e) {
            is PlistFaultException -> ApiResult.success(e.errorInfo)
            is OperationException -> ApiResult.error(e.errorCode.toInt())
            else -> ApiResult.error(-100)
        }
    }

    /**
     * Follows the same branch order as errorToResult, but plist fault info goes through
     * ApiError.factory while numeric codes become ErrorGeneric.
     */
    private fun errorToOutcome(e: Throwable): EnrollmentOutcome {
        return when (e) {
            is PlistFaultException -> EnrollmentOutcome.Failure(ApiError.factory.create(e.errorInfo))
            is OperationException -> EnrollmentOutcome.Failure(ApiError.ErrorGeneric(e.errorCode.toInt()))
            else -> EnrollmentOutcome.Failure(ApiError.ErrorGeneric(-100))
        }
    }
}
