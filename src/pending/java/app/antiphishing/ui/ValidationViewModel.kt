/*
 * Waits for a reload signal, then asks four feature sources for their activation state and
 * publishes a Loaded state with one hidden result entry for each source that is not NOT_AVAILABLE.
 * Until then the private flow holds Loading, and `state` exposes it through the block given to
 * stateInOnStart. ActivationHandler calls are passed on to the injected host.
 */
package app.antiphishing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.feature.model.ActivationState
import app.antiphishing5.AntiphishingDataSource
import app.data.DataSource
import app.email.EmailCheck
import app.flow.stateInOnStart
import app.names.NameCheck
import app.riskcheck.result.ReloadSignal
import app.riskcheck.result.EmailResult
import app.riskcheck.result.NameResult
import app.riskcheck.result.PhoneResult
import app.riskcheck.result.SourceResult
import app.rules2.ActivationHandler

import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kotlin delegation forwards every ActivationHandler member to host, so this class adds none of
 * its own.
 */
internal class ValidationViewModel(
    private val source: DataSource,
    private val nameCheck: NameCheck,
    private val phoneCheck: AntiphishingDataSource,
    private val emailCheck: EmailCheck,
    private val reloadSignal: ReloadSignal,
    private val host: ActivationHandler,
) : ViewModel(), ActivationHandler by host {

    /**
     * runChecks later replaces this Loading value with Loaded.
     */
    private val stateFlow = MutableStateFlow<ValidationUiState>(ValidationUiState.Loading)

    // Waits for the reload signal, then publishes the checks that are available
    val state = stateInOnStart(stateFlow, viewModelScope) {
        reloadSignal.await()
        runChecks()
    }

    private suspend fun runChecks() {
        // If only the name and email checks are available, for example, the set holds just
        // NameResult and EmailResult, each with isVisible = false.
        val checks = buildSet<ValidationResult> {
            if (source.activationState() != ActivationState.NOT_AVAILABLE) {
                add(SourceResult(isVisible = false))
            }
            if (nameCheck.activationState() != ActivationState.NOT_AVAILABLE) {
                add(NameResult(isVisible = false))
            }
            if (phoneCheck.activationState() != ActivationState.NOT_AVAILABLE) {
                add(PhoneResult(isVisible = false))
            }
            if (emailCheck.activationState() != ActivationState.NOT_AVAILABLE) {
                add(EmailResult(isVisible = false))
            }
        }

        // If no check is available, the state still becomes Loaded, with an empty set.
        stateFlow.value = ValidationUiState.Loaded(
            items = checks.toPersistentSet()
        )
    }
}
