/*
 * Exposes whether the app is premium to the first-scan screen by adapting
 * activationStatus.premiumStatus() into a StateFlow of UiState.
 */
package com.quanorix.feature.onboarding.ui.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import unnamed.ActivationStatus
import unnamed.AppSetupState
import unnamed.Navigator

@HiltViewModel
class FirstScanViewModel @Inject constructor(
    private val appSetupState: AppSetupState,
    private val activationStatus: ActivationStatus,
    private val navigator: Navigator
) : ViewModel(), Navigator by navigator {

    data class UiState(
        val isPremium: Boolean
    )

    /**
     * PremiumStatusFlow maps each status to UiState. UiState(false) is the value readers see
     * before the first status arrives.
     */
    val uiState = PremiumStatusFlow(activationStatus.premiumStatus())
        .stateIn(viewModelScope, SharingStarted.Companion.d(), UiState(false))
}
