/*
 * Drives the pairing-code enrollment screen. It shows each new user code until pairing is
 * authorized, then enrolls the device with the returned URL and navigates to the completion
 * screen. Each run of stateFlow is started by the events flow, which enrollWithUrl re-triggers.
 * Each run reads currentState, which depends on pendingUrl as written by enroll. A
 * LormeLorException becomes an error state that a later run can leave.
 */
package com.quanorix.feature.lormelor.ui.enrollment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanorix.feature.lormelor.domain.EnrollDeviceUnderManagement
import com.quanorix.feature.lormelor.domain.EnrollmentUrl
import com.quanorix.feature.lormelor.domain.ObtainLormeLorInfo
import com.quanorix.feature.lormelor.domain.PairingCodeEnrollment
import com.quanorix.feature.lormelor.domain.LormeLorException
import com.quanorix.feature.lormelor.domain.UserCode
import com.quanorix.feature.lormelor.domain.ValidUntil
import com.quanorix.feature.lormelor.ui.enrollment.navigation.EnrollmentCompletedDestination
import com.quanorix.feature.lormelor.ui.navigation.Navigator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class EnrollWithPairingCodeViewModel @Inject constructor(
    private val pairingCodeEnrollment: PairingCodeEnrollment,
    private val obtainLormeLorInfo: ObtainLormeLorInfo,
    private val enrollDeviceUnderManagement: EnrollDeviceUnderManagement,
    navigator: Navigator,
) : ViewModel(), Navigator by navigator {

    /**
     * Set when enrollment starts and never cleared, so later runs retry enrollment with this URL
     * instead of observing pairing again.
     */
    private var pendingUrl: EnrollmentUrl? = null
    /**
     * With no replay or buffer, an emit while nothing collects stateFlow is dropped. An emit while
     * a run is still collecting waits until that run finishes.
     */
    private val events = MutableSharedFlow<Unit>()

    // The pairing runs once on subscription and again on every event.
    val stateFlow: StateFlow<UiState> = channelFlow {
        events.onStart { emit(Unit) }
            .collect {
                // Every run begins by showing loading, including one restarted when
                // WhileSubscribed resubscribes and onStart fires again.
                send(UiState.LoadingCode)
                // Each result is shown first, and only Authorized ones go on to enroll. Navigation
                // follows only after enroll returns without throwing.
                currentState
                    .onEach { send(toUiState(it)) }
                    .filterIsInstance<PairingCodeEnrollment.Result.Authorized>()
                    .onEach { enroll(it.enrollmentUrl) }
                    .catch { error ->
                        if (error !is LormeLorException) throw error
                        // Only LormeLorException becomes an error state; any other
                        // throwable is rethrown and ends the state flow.
                        send(UiState.Error(error.errorCode))
                    }
                    .collect {
                        // navigate comes from the Navigator delegated through the constructor.
                        navigate(EnrollmentCompletedDestination)
                    }
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.LoadingCode)

    private suspend fun enroll(
        enrollmentUrl: EnrollmentUrl
    ) {
        // Stored before the calls below so that if either throws, a retry reuses the already
        // authorized URL.
        pendingUrl = enrollmentUrl

        val enrollmentInfo = obtainLormeLorInfo(enrollmentUrl)
        enrollDeviceUnderManagement(enrollmentInfo)
    }

    /**
     * Example: if obtainLormeLorInfo failed, pendingUrl is set and this yields a single Authorized
     * result. The next run then skips observe() and goes straight to enroll.
     */
    private val currentState
        get() = pendingUrl?.let { flowOf(PairingCodeEnrollment.Result.Authorized(it)) }
            ?: pairingCodeEnrollment.observe()

    /**
     * Launched in viewModelScope because emit suspends. Each emitted event starts a new run in
     * stateFlow.
     */
    fun enrollWithUrl() {
        viewModelScope.launch {
            events.emit(Unit)
        }
    }

    private fun toUiState(
        result: PairingCodeEnrollment.Result,
    ): UiState = when (result) {
        is PairingCodeEnrollment.Result.CodeUpdated -> UiState.CodeUpdated(
            userCode = result.userCode,
            validUntil = result.validUntil
        )

        is PairingCodeEnrollment.Result.Authorized -> UiState.Authorized
    }

    sealed interface UiState {
        data class CodeUpdated(val userCode: UserCode, val validUntil: ValidUntil) : UiState
        data object Authorized : UiState
        data object LoadingCode : UiState
        data class Error(val errorCode: Long) : UiState
    }
}
