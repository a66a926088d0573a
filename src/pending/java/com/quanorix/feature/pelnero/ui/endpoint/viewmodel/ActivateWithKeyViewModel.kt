/*
 * Holds the license key activation screen state and runs activation. Key edits rebuild the state,
 * moving it between Default and ReadyForActivation. startActivation sets Activating, then runs
 * activateWithLegacyKey in viewModelScope and either navigates onward or records a Failed
 * operation. Callers observe the read-only state and call resetOperation to clear a failure.
 */
package com.quanorix.feature.pelnero.ui.endpoint.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ActivateWithLegacyKey
import unnamed.ActivationCompletedDestination
import unnamed.LicenseKey
import unnamed.Navigator
import unnamed.cid
import unnamed.runOperation

@HiltViewModel
internal class ActivateWithKeyViewModel @Inject constructor(
    private val activateWithLegacyKey: ActivateWithLegacyKey,
    navigator: Navigator,
) : cid(), Navigator by navigator {

    /**
     * Only this class writes this flow; the public state exposes it read-only.
     */
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    val state: StateFlow<UiState> = uiState.asStateFlow()

    internal fun startActivation() {
        uiState.update { previousState ->
            previousState.copy(operation = UiState.Operation.Activating)
        }
        viewModelScope.launch {
            runOperation {
                // The key comes from the current state rather than a parameter.
                activateWithLegacyKey(uiState.value.licenseKey)
            }
                .onError { setActivationError(errorCode = it.errorCode) }
                .onSuccess {
                    // navigate comes from the delegated Navigator. The operation stays Activating
                    // afterwards because nothing resets it here.
                    navigate(destination = ActivationCompletedDestination)
                }
        }
    }

    private fun setActivationError(errorCode: Long) {
        val errorType = when (errorCode) {
            // Only this exact code becomes InvalidLicenseKey; any other code, such as 1L, becomes
            // Generic(1L), which keeps the code.
            542199809L -> UiState.ActivationError.InvalidLicenseKey
            else -> UiState.ActivationError.Generic(errorCode)
        }

        uiState.update { previousState ->
            previousState.copy(
                operation = UiState.Operation.Failed(errorType)
            )
        }
    }

    internal fun resetOperation() {
        // The entered key is kept, and Default replaces any operation, even when the key is
        // non-blank.
        uiState.update { previousState ->
            previousState.copy(
                operation = UiState.Operation.Default)
        }
    }

    internal fun onLicenseKeyChanged(updatedValue: String) {
       // A fresh state replaces any Failed or Activating operation. A key of only spaces gives
       // Default; any other key gives ReadyForActivation.
       uiState.value = UiState(
           licenseKey = LicenseKey(updatedValue),
           operation = if (updatedValue.isNotBlank()) {
               UiState.Operation.ReadyForActivation
           } else {
               UiState.Operation.Default
           }
       )
    }

    data class UiState(
        val licenseKey: LicenseKey = LicenseKey(""),
        val operation: Operation = Operation.Default
    ) {

        sealed interface Operation {
            data object Default : Operation
            data object Activating : Operation
            data object ReadyForActivation : Operation
            data class Failed(val errorType: ActivationError) : Operation
        }

        sealed interface ActivationError {

            data object InvalidLicenseKey : ActivationError

            data class Generic(val errorCode: Long) : ActivationError
        }
    }
}
