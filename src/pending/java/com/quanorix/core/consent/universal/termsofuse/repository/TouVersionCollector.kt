/*
 * Turns nullable cached entries into versions, dropping null entries and entries that have no
 * version.
 */
package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.TermsVersion
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the cached entries that carry a version.
 */
internal class TouVersionCollector(
    private val downstream: FlowCollector<TermsVersion>
) : FlowCollector<TouVersionRepository.CachedTouVersion?> {

    override suspend fun emit(value: TouVersionRepository.CachedTouVersion?) {
        value?.version
            ?.let {
                // The emit call suspends until the downstream collector has handled the version.
                downstream.emit(it)
            }
    }
}
