/*
 * A Hilt-injected ViewModel for the welcome screen. It exposes a help-page URI as a StateFlow and
 * turns accept or decline clicks into navigation from WelcomeDestination, delegating Navigator
 * members to the injected navigator.
 */
package com.quanorix.feature.onboarding.ui.endpoint.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import unnamed.GetHelpPageUriUseCase
import unnamed.Navigator
import unnamed.WelcomeDestination
import unnamed.WelcomeDirections
import unnamed.welcomeHelpPage

@HiltViewModel
internal class WelcomeScreenViewModel @Inject constructor(
    getHelpPageUriUseCase: GetHelpPageUriUseCase,
    private val navigator: Navigator
) : ViewModel(), Navigator by navigator {

    /**
     * The use case runs only once the flow is collected, and subscribers see Loading until it
     * emits Loaded. WhileSubscribed(5000L) keeps the upstream active for 5 seconds after the last
     * subscriber leaves, so a brief resubscribe does not re-run the lookup.
     */
    private val helpPageUri: StateFlow<UriState> = flow<UriState> {
        emit(UriState.Loaded(getHelpPageUriUseCase.getHelpPageUri(welcomeHelpPage())))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), UriState.Loading)

    /**
     * Each call returns the same StateFlow instance, not a new lookup.
     */
    fun getHelpPageUri() = helpPageUri

    /**
     * Accept and decline share the origin destination and differ only in the direction passed.
     */
    fun onAcceptClicked() {
        navigateFromWithDirections(WelcomeDestination, WelcomeDirections.Accept)
    }

    fun onDeclineClicked() {
        navigateFromWithDirections(WelcomeDestination, WelcomeDirections.Decline)
    }
}
