package enrollment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bu0.k_2
import dagger.hilt.android.lifecycle.HiltViewModel
import lormelor.enrollment.view.EnrollWithPairingCodeScreen
import app.auth3.DeviceAuthPoller
import domain.EnrollDeviceAction
import domain.RemoteManagementInfoSource
import app.flow8.OperationException
import okhttp3.HttpUrl
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.UserCode
import app.rules2.ActivationHandler

/**
 * A ViewModel that handles the enrollment of the device with a pairing code.
 */
@HiltViewModel
internal class EnrollmentViewModel @Inject constructor(
    private val pairingCodeEnrollment: DeviceAuthPoller,
    private val obtainLormeLorInfo: RemoteManagementInfoSource,
    private val enrollDeviceUnderManagement: EnrollDeviceAction,
    private val navigator: ActivationHandler,
) : ViewModel(),
    ActivationHandler by navigator {

    /**
     * Set once polling reports authorization and never cleared, so later passes skip polling and
     * retry only the fetch and enroll steps for this URL.
     */
    private var enrollmentUrl: HttpUrl? = null

    /**
     * No replay or buffer: a retry with no active collector is dropped, and one sent during a
     * running pass waits until that pass ends.
     */
    private val pendingEvents = MutableSharedFlow<Unit>()

    val uiState = channelFlow<EnrollmentState> {
        // Each retry event restarts the enrollment, the first one is emitted on start.
        pendingEvents
            .onStart { emit(Unit) }
            .collect {
                send(EnrollmentState.LoadingCode)
                // The Authorized state is shown before enrollment runs; navigation happens only
                // after enrollDevice returns without throwing.
                codeFlow()
                    .onEach { result -> send(mapToState(result)) }
                    .filterIsInstance(DeviceAuthPoller.PollResult.Authorized::class)
                    .onEach { enrollDevice(it.enrollmentUrl) }
                    .catch { e ->
                        if (e is OperationException) {
                            // Only OperationException becomes an Error state and ends this pass;
                            // any other exception fails the whole uiState flow.
                            send(EnrollmentState.Error(e.errorCode))
                        } else throw e
                    }
                    .collect { navigateUp(destination = EnrollWithPairingCodeScreen) }
            }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), EnrollmentState.LoadingCode)

    /**
     * Enrolls the device with the provided enrollment [url].
     */
    private suspend fun enrollDevice(url: HttpUrl) {
        // Stored before the calls that can throw, so a retry after a failed fetch or enroll reuses
        // this URL.
        enrollmentUrl = url
        val enrollmentResult = obtainLormeLorInfo.fetch(url)
        enrollDeviceUnderManagement.enroll(enrollmentResult)
    }

    /**
     * Provides a flow of poll results from the pairing code enrollment.
     * If an [enrollmentUrl] is already set, a single authorized result for it is emitted instead.
     */
    private fun codeFlow(): Flow<DeviceAuthPoller.PollResult> =
        when (val url = enrollmentUrl) {
            null -> pairingCodeEnrollment.observeResults()
            else -> flowOf(DeviceAuthPoller.PollResult.Authorized(url))
        }

    private fun mapToState(result: DeviceAuthPoller.PollResult): EnrollmentState =
        when (result) {
            is DeviceAuthPoller.PollResult.CodeUpdated ->
                EnrollmentState.CodeUpdated(result.userCode, result.validUntil)

            is DeviceAuthPoller.PollResult.Authorized -> EnrollmentState.Authorized
        }

    /**
     * Retries to enroll the device - or displays a new pairing code depending on use case.
     */
    internal fun retryEnrollment() {
        // Launched because emit suspends.
        viewModelScope.launch {
            pendingEvents.emit(Unit)
        }
    }

    sealed interface EnrollmentState {

        data object LoadingCode : EnrollmentState
        data class CodeUpdated(val userCode: UserCode, val validUntil: k_2) :
            EnrollmentState

        data class Error(val errorCode: Long) : EnrollmentState

        data object Authorized : EnrollmentState
    }
}
