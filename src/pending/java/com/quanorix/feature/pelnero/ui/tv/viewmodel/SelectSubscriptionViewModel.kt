/*
 * Holds the subscription selection screen's state, which starts as Idle, the only state defined,
 * and exposes it read-only through stateFlow while delegating navigation to the injected
 * navigator.
 */
package com.quanorix.feature.pelnero.ui.tv.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.BaseViewModel
import unnamed.ReadOnlyFlows
import unnamed.ScreenNavigator
import unnamed.StateFlows

@HiltViewModel
public class SelectSubscriptionViewModel @Inject constructor(
    private val navigator: ScreenNavigator
) : BaseViewModel(),
    ScreenNavigator by navigator {
    private val state = StateFlows.mutable<SubscriptionState>(SubscriptionState.Idle)
    val stateFlow = ReadOnlyFlows.readOnly(state)

    public interface SubscriptionState {
        public data object Idle : SubscriptionState
    }

    interface SubscriptionAction {
    }
}
