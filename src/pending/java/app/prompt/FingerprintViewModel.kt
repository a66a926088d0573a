/*
 * Holds the fingerprint prompt's UI state as flows for observers. updateState is the one place
 * that writes state, message, error code and show-error flag, deriving the last two from the
 * transition between the previous currentState and the new state. reset starts a fresh cycle from
 * NONE, and visible emits only true values.
 */
package app.prompt

import androidx.biometric.internal.FingerprintManagerCompat
import androidx.lifecycle.ViewModel
import crypto.ImageIds
import fingerprint.FingerprintState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

class FingerprintViewModel(
    val preCheck: (FingerprintManagerCompat) -> Int = ::checkForFingerprintPreAuthenticationErrors,
) : ViewModel() {
    private val visibleState = MutableStateFlow(false)

    // Emits only while the prompt is shown
    val visible: Flow<Boolean> = visibleState
        .filter { visible ->
            visible
        }


    /**
     * Previous state used by updateState to pick the transition; it is overwritten only after the
     * derived values are computed.
     */
    var currentState = FingerprintState.NONE
        private set

    private val stateState = MutableStateFlow(currentState)
    val state: StateFlow<FingerprintState> = stateState

    // Message text paired with whether it describes an error
    private val messageState = MutableStateFlow<Pair<CharSequence, Boolean>>(
        Pair(
            first = "",
            second = false
        )
    )
    val message: StateFlow<Pair<CharSequence, Boolean>> = messageState

    /**
     * Holds getErrorCode's result for the last transition, 0 when no transition matched.
     */
    private val errorCodeState = MutableStateFlow(0)
    val errorCode: StateFlow<Int> = errorCodeState

    private val showErrorState = MutableStateFlow(false)
    val showError: StateFlow<Boolean> = showErrorState

    var enabled: Boolean = true

    /**
     * Forcing NONE first makes this a NONE to FINGERPRINT transition, so errorCode becomes
     * imageAltResId and showError false whatever state came before.
     */
    fun reset(message: CharSequence) {
        currentState = FingerprintState.NONE
        updateState(FingerprintState.FINGERPRINT, message)
    }

    fun setVisible(visible: Boolean) {
        // Setting false changes the stored value but emits nothing on visible, because the filter
        // drops it.
        visibleState.value = visible
    }

    fun updateState(
        state: FingerprintState,
        message: CharSequence,
    ) {
        stateState.value = state
        // The flag is true only for FINGERPRINT_ERROR. A pair equal to the current one is not
        // re-emitted, since StateFlow skips equal values.
        messageState.value = Pair(message, state == FingerprintState.FINGERPRINT_ERROR)
        // Must run before currentState is reassigned, or the transition would compare the new
        // state with itself.
        errorCodeState.value = getErrorCode(currentState, state)
        showErrorState.value = shouldShowError(currentState, state)
        currentState = state
    }

    // Image resource for the transition between two states, 0 if none applies
    fun getErrorCode(current: FingerprintState, next: FingerprintState): Int {
        // For example, FINGERPRINT to FINGERPRINT_ERROR gives imageResId, while FINGERPRINT_ERROR
        // to FINGERPRINT_AUTHENTICATED matches no branch and gives 0.
        return when {
            current == FingerprintState.NONE && next == FingerprintState.FINGERPRINT -> {
                ImageIds.imageAltResId
            }

            current == FingerprintState.FINGERPRINT && next == FingerprintState.FINGERPRINT_ERROR -> {
                ImageIds.imageResId
            }

            current == FingerprintState.FINGERPRINT_ERROR && next == FingerprintState.FINGERPRINT -> {
                ImageIds.imageAltResId
            }

            current == FingerprintState.FINGERPRINT && next == FingerprintState.FINGERPRINT_AUTHENTICATED -> {
                ImageIds.imageAltResId
            }

            else -> 0
        }
    }

    /**
     * True only for FINGERPRINT to FINGERPRINT_ERROR and FINGERPRINT_ERROR to FINGERPRINT;
     * repeating the same state gives false.
     */
    fun shouldShowError(current: FingerprintState, next: FingerprintState): Boolean {
        return when {
            current == FingerprintState.NONE && next == FingerprintState.FINGERPRINT -> {
                false
            }

            current == FingerprintState.FINGERPRINT && next == FingerprintState.FINGERPRINT_ERROR -> {
                true
            }

            current == FingerprintState.FINGERPRINT_ERROR && next == FingerprintState.FINGERPRINT -> {
                true
            }

            current == FingerprintState.FINGERPRINT && next == FingerprintState.FINGERPRINT_AUTHENTICATED -> {
                false
            }

            else -> false
        }
    }
}
