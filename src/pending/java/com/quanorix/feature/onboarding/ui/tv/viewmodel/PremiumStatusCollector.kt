/*
 * Converts each emitted PremiumStatus into a first-scan UiState and passes it straight to
 * downstream. Only PREMIUM_VERSION gives isPremium true; every other status gives false.
 */
package com.quanorix.feature.onboarding.ui.tv.viewmodel

import com.quanorix.feature.onboarding.ui.tv.viewmodel.FirstScanViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PremiumStatus
import unnamed.PremiumStatus.PREMIUM_VERSION

class PremiumStatusCollector(
    private val downstream: FlowCollector<UiState>
) : FlowCollector<PremiumStatus> {

    override suspend fun emit(value: PremiumStatus) {
        val isPremium = value == PREMIUM_VERSION
        downstream.emit(UiState(isPremium))
    }
}
