/*
 * Runs the TV free-activation step: it checks the current activation status once, activates
 * automatically only when that status is NOT_ACTIVE, then navigates to ActivationCompleted,
 * turning an ActivationException into an error state that carries its code. Navigation calls go to
 * the injected Navigator through delegation.
 */
package com.quanorix.feature.pelnero.ui.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ActivateAutomatically
import unnamed.ActivationCompleted
import unnamed.ActivationException
import unnamed.ActivationStatus
import unnamed.GetActivationStatus
import unnamed.Navigator
import unnamed.stateInOnStart

@HiltViewModel
class FreeActivationViewModel @Inject constructor(
    private val activateAutomatically: ActivateAutomatically,
    private val getActivationStatus: GetActivationStatus,
    private val navigator: Navigator,
) : ViewModel(), Navigator by navigator {
    /**
     * Stays ActivatingState on success, since that path navigates away rather than setting a new
     * state.
     */
    private val state = MutableStateFlow<ActivationState>(ActivationState.ActivatingState)

    // Starts the activation once the state is first collected
    val uiState: StateFlow<ActivationState> = state.stateInOnStart(viewModelScope) {
        activate()
    }

    fun activate() {
        // Resetting first clears an earlier ActivationError when activate is called again.
        state.value = ActivationState.ActivatingState
        viewModelScope.launch {
            try {
                // first() reads only the current status, so later status changes don't start
                // another activation.
                val activationStatus = getActivationStatus().first()
                if (activationStatus == ActivationStatus.NOT_ACTIVE) {
                    activateAutomatically()
                }
                navigate(ActivationCompleted)
            } catch (e: ActivationException) {
                // Only ActivationException is caught; other exceptions are not handled here.
                state.value = ActivationState.ActivationError(e.errorCode)
            }
        }
    }

    sealed interface ActivationState {
        data object ActivatingState : ActivationState {
            override fun toString() = "Activating"
        }

        data class ActivationError(val errorCode: Long) : ActivationState {
            override fun toString() = "Error(errorCode=$errorCode)"
        }
    }
}
