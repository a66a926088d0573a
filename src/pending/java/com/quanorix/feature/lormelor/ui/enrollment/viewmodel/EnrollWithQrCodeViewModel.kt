/*
 * Turns QR scan results into enrollment screen states and moves on to the enrollment result after
 * a valid scan. On creation it waits for camera permission. It maps each scan result from the
 * delegated processor's scanResults through the validator into NoResult, ValidResult or
 * InvalidResult and exposes them as a StateFlow. The first valid result schedules navigation after
 * one second and completes the state flow. Scanning, permissions and navigation are handled by the
 * injected implementations through interface delegation.
 */
package com.quanorix.feature.lormelor.ui.enrollment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import unnamed.EnrollDestination
import unnamed.EnrollResultDirections
import unnamed.Navigator
import unnamed.Permission
import unnamed.PermissionRequester
import unnamed.QrCodeResultProcessor
import unnamed.QrCodeValidator

@HiltViewModel
class EnrollWithQrCodeViewModel @Inject constructor(
    qrCodeResultProcessor: QrCodeResultProcessor,
    private val validator: QrCodeValidator,
    permissionRequester: PermissionRequester,
    navigator: Navigator
) :
    ViewModel(),
    QrCodeResultProcessor by qrCodeResultProcessor,
    PermissionRequester by permissionRequester,
    Navigator by navigator {
    init {
        // Runs in viewModelScope, so the wait is cancelled when the view model is cleared.
        viewModelScope.launch {
            awaitPermissions(Permission.Kind.Camera)
        }
    }

    sealed interface UiState {
        data object NoResult : UiState
        data class ValidResult(val url: URL) : UiState
        data object InvalidResult : UiState
    }

    /**
     * Holds NoResult until a subscriber arrives; WhileSubscribed(5000) stops upstream collection
     * five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<UiState> =
        ScanResultFlow(
            scanResults,
            this
        ).onEach {
            // onEach runs before transformWhile, so navigation is scheduled before the valid state
            // reaches the UI.
            onValidResultDelayAndFinish(it)
        }.transformWhile { state ->
            // A valid result is still emitted, then the flow completes
            emit(state)
            // Returning false after a ValidResult stops collection, so later scans cannot replace
            // it or schedule a second navigation.
            state !is UiState.ValidResult
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.NoResult)

    /**
     * For example, a scanned URL that the validator rejects becomes InvalidResult, the same as a
     * Failure.
     */
    private fun toUiState(scanningResult: QrCodeResultProcessor.ScanningResult): UiState {
        return when (scanningResult) {
            QrCodeResultProcessor.ScanningResult.Empty -> UiState.NoResult
            is QrCodeResultProcessor.ScanningResult.Failure -> UiState.InvalidResult
            is QrCodeResultProcessor.ScanningResult.Url ->
                if (validator.isValid(scanningResult.url)) {
                    UiState.ValidResult(scanningResult.url)
                } else {
                    UiState.InvalidResult
                }
        }
    }

    /**
     * Launching a separate coroutine keeps the one-second delay from suspending the state flow;
     * clearing the scope first skips navigation.
     */
    private suspend fun onValidResultDelayAndFinish(result: UiState) {
        if (result is UiState.ValidResult) {
            viewModelScope.launch {
                delay(1000)

                navigateWithDirections(
                    EnrollDestination,
                    EnrollResultDirections(result.url)
                )
            }
        }
    }

    // Maps each scanning result to its UI state
    private class ScanResultFlow(
        private val upstream: Flow<QrCodeResultProcessor.ScanningResult>,
        private val model: EnrollWithQrCodeViewModel
    ) : Flow<UiState> {
        /**
         * Each collection starts a fresh upstream collection and wraps the downstream collector.
         */
        override suspend fun collect(collector: FlowCollector<UiState>) {
            upstream.collect(ScanResultCollector(collector, model))
        }

        class ScanResultCollector(
            private val downstream: FlowCollector<UiState>,
            private val model: EnrollWithQrCodeViewModel
        ) : FlowCollector<QrCodeResultProcessor.ScanningResult> {
            override suspend fun emit(value: QrCodeResultProcessor.ScanningResult) {
                downstream.emit(mapScanningResult(model, value))
            }

            private companion object {
                private fun mapScanningResult(
                    model: EnrollWithQrCodeViewModel,
                    scanningResult: QrCodeResultProcessor.ScanningResult
                ): UiState {
                    return model.toUiState(scanningResult)
                }
            }
        }
    }
}
