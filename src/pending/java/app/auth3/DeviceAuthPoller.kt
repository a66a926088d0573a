package app.auth3

import device.auth.DeviceAuthRepository
import device.auth.DeviceCodeRequest
import device.auth.DeviceTokenRequest
import device.auth.model.PollErrorCode
import device.auth.model.UserCode
import okhttp3.HttpUrl
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive

/**
 * Initiates & handles the authentication flow and polls the status of the user device code.
 *
 * Will re-request a new device code when the [pollState] has expired
 */
@OptIn(ExperimentalTime::class)
class DeviceAuthPoller(
    private val api: DeviceAuthRepository,
    private val scope: HttpUrl,
    private val clock: Clock
) {
    class PollCancelledException : Exception()

    sealed interface PollResult {
        data class Authorized(val enrollmentUrl: HttpUrl) : PollResult
        data class CodeUpdated(val userCode: UserCode, val validUntil: Instant) : PollResult
    }

    private var pollState: DeviceCodeRequest.Result? = null

    /**
     * Emits the enrollment URL once the authorization succeeded.
     *
     * Polling is cancelled when access is denied or the token has expired.
     *
     * The polling interval grows by the initial interval whenever the server asks to slow down.
     *
     * @param deviceCode the device_code to currently check the status for
     * @param interval in which to fetch the status of the deviceCode
     */
    private fun pollAuthorization(deviceCode: String, interval: Duration): Flow<HttpUrl> =
        flow {
            var nextInterval = interval
            while (true) {
                // Waits before the first request as well, so no poll is sent immediately after the
                // code is issued.
                delay(nextInterval)
                when (val result = api.pollToken(deviceCode, scope)) {
                    is DeviceTokenRequest.PollResult.ErrorResult -> {
                        when (result.state) {
                            PollErrorCode.SLOW_DOWN_POOLING -> {
                                // The step is always the original interval, e.g. 5s grows to 10s,
                                // then 15s after a second slow-down.
                                nextInterval += interval
                            }
                            PollErrorCode.EXPIRED_TOKEN,
                            PollErrorCode.ACCESS_DENIED -> {
                                cancelPolling()
                            }
                            else -> {
                                // keep polling at the current interval
                            }
                        }
                    }
                    is DeviceTokenRequest.PollResult.SuccessResult -> {
                        emit(result.enrollmentUrl)
                        // Completes the flow after the single enrollment URL, ending the loop.
                        break
                    }
                    else -> {}
                }
            }
        }

    /**
     * Emits a device code while re-requesting a new one when the old one has expired
     */
    private fun observeStates(): Flow<DeviceCodeRequest.Result> = flow {
        do {
            if (isExpired()) { // request new device code
                pollState = api.requestDeviceCode(scope)
            }
            pollState?.let { state ->
                emit(state)
                // Sleeps until the code expires, then the loop re-checks expiry and requests a
                // replacement. A validUntil already in the past gives a negative duration, which
                // delay() returns from at once.
                delay(timeUntil(state.validUntil))
            }
        } while (currentCoroutineContext().isActive)
    }

    /**
     * Emits an [PollResult]  for a valid authorization request.
     *
     * Supports re-requesting device codes during the authorization code grant to ensure validity
     */
    fun observeResults(): Flow<PollResult> = channelFlow {
        observeStates()
            .transformLatest { state ->
                send(PollResult.CodeUpdated(state.userCode, state.validUntil))
                // transformLatest cancels this poll as soon as a newer device code is emitted, so
                // only the current code is ever polled.
                emitAll(pollAuthorization(deviceCode = state.deviceCode, interval = state.pollingInterval))
            }.retryWhen { throwable, _ ->
                // restart if poll has been cancelled, only pollAuthorization throws this up manually
                throwable is PollCancelledException
            }.take(1) // stop after the first enrollment URL
            .collect { enrollmentUrl ->
                send(PollResult.Authorized(enrollmentUrl))
            }
    }

    /**
     * A null state counts as DISTANT_PAST, so the first pass, and any pass after cancelPolling(),
     * always requests a new code.
     */
    private fun isExpired(): Boolean =
        (pollState?.validUntil ?: Instant.DISTANT_PAST)
            .compareTo(clock.now()) < 0

    private fun timeUntil(validUntil: Instant): Duration =
        validUntil.minus(clock.now())

    /**
     * Cancels the currently running polling flow
     *
     * @throws PollCancelledException a special exception to signal the end of the current poll operation
     */
    private fun cancelPolling() {
        // Clearing the state makes isExpired() true, so the retried observeStates() requests a
        // fresh device code instead of re-emitting the rejected one.
        pollState = null
        throw PollCancelledException()
    }
}
