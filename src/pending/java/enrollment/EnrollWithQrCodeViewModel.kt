/*
 * Turns QR scan results into screen state and leaves the screen once a valid enrollment URL is
 * scanned. On creation it requests camera permission, and detector results then flow through
 * toUiState, validation and onValidResultDelayAndFinish into uiState. The class also re-exposes
 * its detector, permission and navigation collaborators by delegation.
 */
package enrollment

import app.rules2.ActivationHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import detection.Detector2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import permission.Permission
import permission.PermissionViewModelContract
import lormelor.enrollment.validation.UrlValidator
import lormelor.enrollment.view.EnrollUrlScanned
import lormelor.enrollment.view.EnrollWithQrCodeScreen
import java.net.URL
import javax.inject.Inject

@HiltViewModel
internal class EnrollWithQrCodeViewModel @Inject constructor(
        private val qrCodeResultProcessor: Detector2,
        private val validator: UrlValidator,
        private val permissionRequester: PermissionViewModelContract,
        private val navigator: ActivationHandler
) : ViewModel(), Detector2 by qrCodeResultProcessor,
        PermissionViewModelContract by permissionRequester,
        ActivationHandler by navigator
{
    init {
        viewModelScope.launch {
            requestPermissions(Permission.RuntimePermission.Camera)
        }
    }

    val uiState = qrCodeResultProcessor
            .results.map { scanningResult -> scanningResult.toUiState() }
            .onEach(::onValidResultDelayAndFinish)
            // Stops collecting scan results once a valid URL has been emitted
            .transformWhile {
                // The valid result is emitted before the predicate returns false, so collectors
                // still receive ValidResult as the final state.
                emit(it)
                it !is UiState.ValidResult
            }
            .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    initialValue = UiState.NoResult
            )

    private fun Detector2.Result.toUiState() = when(this) {
        Detector2.Result.NoResult -> UiState.NoResult
        is Detector2.Result.StringDetected -> UiState.InvalidResult
        is Detector2.Result.UrlDetected -> {
            // Only URLs the validator accepts become ValidResult; plain strings and rejected URLs
            // both show as InvalidResult.
            if(validator.isValid(url)) {
                UiState.ValidResult(url)
            } else {
                UiState.InvalidResult
            }
        }
    }

    private fun onValidResultDelayAndFinish(state: UiState) {
        when(state) {
            is UiState.ValidResult -> {
                viewModelScope.launch {
                    // The one-second pause lets the valid state show before navigateBack passes
                    // the scanned URL on as EnrollUrlScanned.
                    delay(1000L)
                    navigateBack(EnrollWithQrCodeScreen, EnrollUrlScanned(state.url))
                }
            }
            else -> Unit
        }
    }

    sealed interface UiState {
        data class ValidResult(val url: URL): UiState

        data object InvalidResult: UiState

        data object NoResult: UiState
    }
}
