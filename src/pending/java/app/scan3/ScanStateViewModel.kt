/*
 * Exposes a help-link state that starts as Pending and becomes one HelpLinkUpdate built from the
 * resolver's answer for helpLinkTopic(). refresh only sends a consent endpoint and never touches
 * that state.
 */
package app.scan3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.help.HelpLinkResolver
import app.onboarding.endpoint.ConsentChoice
import app.onboarding.endpoint.ConsentShown
import app.rules2.ActivationHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ScanStateViewModel(
    resolver: HelpLinkResolver,
    private val delegate: ActivationHandler,
) : ViewModel(), ActivationHandler by delegate {
    private val state = flow<HelpLinkState> {
        // Each start of the upstream resolves the link once, emits it and completes.
        val update = HelpLinkState.HelpLinkUpdate(resolver.resolve(helpLinkTopic()))
        emit(update)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        HelpLinkState.Pending
    )

    fun getState() = state

    fun refresh() {
        // Sends ConsentShown with the AcceptAllAndContinue choice; the help link is not
        // re-resolved.
        endpoint(ConsentShown, ConsentChoice.Option.AcceptAllAndContinue)
    }
}
