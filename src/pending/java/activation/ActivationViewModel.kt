/*
 * Keeps the license-key activation screen state in one StateFlow and runs activation attempts.
 * Editing the key replaces the state, which becomes Default or ReadyForActivation depending on
 * whether the key is blank. activate sets the state to Activating and passes the current key to
 * the loader's lookup. On failure it stores Failed with an error mapped from the failure's code;
 * on success it passes ActivateWithKeyScreen to handleMessage.
 */
package activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callfilter.lookup.CallFilterStateLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import license.LicenseKey
import app.ui.licensescreen.ActivateWithKeyScreen
import app.rules2.ActivationHandler
import outcome.collectSafely

class ActivationViewModel
constructor(
    private val service: CallFilterStateLoader,
    private val delegate: ActivationHandler

) : ViewModel(), ActivationHandler by delegate {

    // Only this class writes this flow; observers get the read-only state view.
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    data class UiState(
        val activationKey: LicenseKey = LicenseKey(""),
        val operation: Operation = Operation.Default
    ) {
        sealed interface Operation {
            data object Default : Operation
            data object ReadyForActivation : Operation
            data object Activating : Operation
            data class Failed(val errorType: ActivationError) : Operation
        }

        sealed interface ActivationError {
            data class Generic(val errorCode: Long) : ActivationError
            data object InvalidLicenseKey : ActivationError
        }
    }

    fun activate() {
        viewModelScope.launch {

            mutableState.update {
                it.copy(
                    operation = UiState.Operation.Activating
                )
            }

            collectSafely {
                // The key is read from the state when the lookup runs, so it is whatever
                // setActivationKey last stored.
                service.lookup(mutableState.value.activationKey)
            }
                .onFailure {
                    setErrorCode(it.errorCode)
                }
                .onSuccess {
                    handleMessage(ActivateWithKeyScreen)
                }
        }

    }

    private fun setErrorCode(errorCode: Long) {
        // Exactly one code maps to InvalidLicenseKey; every other code, zero included, becomes
        // Generic carrying the raw value.
        val error = when (errorCode) {
            0x20515001L -> UiState.ActivationError.InvalidLicenseKey
            else -> UiState.ActivationError.Generic(errorCode)
        }
        mutableState.update {
            it.copy(
                operation = UiState.Operation.Failed(
                    errorType = error
                )
            )
        }
    }

    fun resetOperation() {
        mutableState.update {
            it.copy(
                operation = UiState.Operation.Default
            )
        }
    }

    fun setActivationKey(key: String) {
        // The whole state is replaced, not copied, so each edit drops a pending Failed or
        // Activating operation; a key of "   " gives Default.
        mutableState.value =
            UiState(
                activationKey = LicenseKey(key),
                operation = when {
                    key.isNotBlank() -> UiState.Operation.ReadyForActivation
                    else -> UiState.Operation.Default
                }
            )
    }
}
