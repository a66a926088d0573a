/*
 * Adapts a flow of PremiumStatus into a flow of UiState. Each collect subscribes to source through
 * a new PremiumStatusCollector wrapping the caller's collector, so every status is mapped as it is
 * emitted.
 */
package com.quanorix.feature.onboarding.ui.tv.viewmodel

import com.quanorix.feature.onboarding.ui.tv.viewmodel.FirstScanViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PremiumStatus

class PremiumStatusFlow(
    private val source: Flow<PremiumStatus>
) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        source.collect(PremiumStatusCollector(collector))
    }
}
