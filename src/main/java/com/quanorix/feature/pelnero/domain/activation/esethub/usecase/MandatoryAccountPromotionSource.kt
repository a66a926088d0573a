package com.quanorix.feature.pelnero.domain.activation.esethub.usecase

import app.flow2.FlowHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether mandatory account promotion should run, based on the stored flag.
 */
internal class MandatoryAccountPromotionSource(
    private val preferences: FlowHelper,
) {
    /**
     * Emits true when the stored promotion flag is true or absent, false otherwise.
     */
    fun observePromotion() : Flow<Boolean> {
        return preferences.observeAll(ShouldPromoteMandatoryAccountKey).let { delegate ->
            object : Flow<Boolean> {
                override suspend fun collect(collector: FlowCollector<Boolean>) {
                    // A null flag counts as true, so promotion stays on until false is stored.
                    // Each upstream value produces exactly one emission, with none filtered or
                    // deduplicated.
                    delegate.collect { flag ->
                        collector.emit(flag == true || flag == null)
                    }
                }
            }
        }
    }
}
