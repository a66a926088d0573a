/*
 * Requests a device code by posting a form with the client id, enrollment scope and device details
 * to the devicecode path, with the URL built from parts of baseUrl. execute rejects a failed
 * response with OperationException; otherwise it passes the body text to parseResponse.
 * parseResponse decodes the JSON, turns its second counts into Durations and derives the expiry
 * from the injected clock.
 */
package device.auth

import enrollment.DeviceCode
import enrollment.DeviceInfo
import enrollment.UserCode
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.FormBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.flow8.OperationException
import app.flow8.Task
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DeviceCodeRequest(
    private val deviceInfo: DeviceInfo,
    private val baseUrl: HttpUrl,
    private val clock: bu0.a_2
) : Task {

    override fun getBuilder(): Request.a_2 {
        val payload = FormBody.a_2()
            .a("client_id", CLIENT_ID)
            .a("scope", "mdm_enrollment")
            .a("device_manufacturer", deviceInfo.manufacturer)
            .a("device_model", deviceInfo.model)
            .a("device_os_version", deviceInfo.osVersion)
        // The IMEI field is left out entirely when the value is blank, for example empty or only
        // spaces.
        if (!deviceInfo.imei.isBlank()) {
            payload.a("device_imei", deviceInfo.imei)
        }
        val url = HttpUrl.a_2().r(baseUrl.p()).f(baseUrl.h())
            .c("/devicecode")
            .a()
        return Request.a_2().p(url).m(payload.b())
    }

    @Throws(OperationException::class)
    override fun execute(response: Response): Result {
        if (!response.Z()) {
            throw OperationException(response.p())
        }
        return parseResponse(response.f().p())
    }

    fun parseResponse(responseBody: String): Result {
        // The default Json instance throws on unknown keys and on missing required fields, so a
        // body without device_code, user_code or expires_in fails here.
        val json = Json
        val payload = json.decodeFromString(JsonResponse.serializer(), responseBody)
        val deviceCode = DeviceCode(payload.deviceCode)
        val userCode = UserCode(payload.userCode)
        // expires_in is read as seconds, so 600 becomes a 600-second Duration before it is
        // combined with the result of the clock's a().
        val validUntil = clock.a().r(payload.expiresInSeconds.toDuration(DurationUnit.SECONDS))
        val pollingInterval = payload.pooingIntervalInSeconds.toDuration(DurationUnit.SECONDS)
        return Result(deviceCode, userCode, validUntil, pollingInterval)
    }

    /**
     * When interval is absent from the body, the polling interval defaults to 5 seconds.
     */
    @Serializable
    @SerialName("com.quanorix.feature.lormelor.domain.enrollment.pairingcode.DeviceCodeRequest.JsonResponse")
    data class JsonResponse(
        @SerialName("device_code") val deviceCode: String,
        @SerialName("user_code") val userCode: String,
        @SerialName("expires_in") val expiresInSeconds: Int,
        @SerialName("interval") val pooingIntervalInSeconds: Int = 5
    )

    /**
     * Carries the decoded codes, the expiry derived in parseResponse and the polling interval as a
     * Duration.
     */
    data class Result(
        val deviceCode: DeviceCode,
        val userCode: UserCode,
        val validUntil: bu0.k_2,
        val poolingInterval: Duration
    )

    companion object {
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
    }
}
