/*
 * Holds a scan state that moves from WaitingForActivation to ReadyForScan once settings report a
 * premium license. startScan runs the executor and then signals ScanRequested without consulting
 * that state.
 */
package app.scan3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow4.stateFlow
import app.license2.LicenseType
import app.onboarding.endpoint.ScanRequested
import app.rules2.ActivationHandler
import app.scanner.ScanExecutor
import app.settings.ScanSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ScanViewModel(
    private val scanner: ScanExecutor,
    private val settings: ScanSettings,
    private val delegate: ActivationHandler,
) : ViewModel(), ActivationHandler by delegate {
    private val mutableState = MutableStateFlow<ScanState>(ScanState.WaitingForActivation)

    // Stays in WaitingForActivation until a premium license becomes active.
    private val state = mutableState.stateFlow(viewModelScope) {
        settings.activeLicense
            .first { it == LicenseType.PREMIUM_VERSION }
        emit(ScanState.ReadyForScan)
    }

    fun getState() = state

    fun startScan() {
        viewModelScope.launch {
            scanner.startScan()
            // Sent only after scanner.startScan returns; if that call throws, ScanRequested is not
            // signalled.
            endpoint(ScanRequested)
        }
    }

    /**
     * With only two states, a when over ScanState needs no else branch.
     */
    sealed interface ScanState {
        data object WaitingForActivation : ScanState
        data object ReadyForScan : ScanState
    }
}
