/*
 * Turns this page's Next and Back taps into one-shot navigation events that are read from events.
 * Each tap launches a coroutine in viewModelScope that sends to an unbuffered Channel, and
 * receiveAsFlow hands each event to just one collector.
 */
package com.quanorix.next.feature.enrollment.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
internal class EnrollmentTypeSelectorPageViewModel @Inject constructor() : ViewModel() {
    private val actions = Channel<PageAction>()
    val events = actions.receiveAsFlow()

    fun onNextClicked() {
        emitAction(PageAction.NextAction)
    }

    fun onBackClicked() {
        emitAction(PageAction.BackAction)
    }

    private fun emitAction(pageAction: PageAction) {
        // The send suspends until a collector receives it, so it runs in a coroutine; any send
        // still waiting is cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            actions.send(pageAction)
        }
    }

    sealed interface PageAction {
        object NextAction : PageAction
        object BackAction : PageAction
    }
}
