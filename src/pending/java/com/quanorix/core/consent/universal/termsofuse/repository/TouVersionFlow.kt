/*
 * Turns a flow of cached terms entries into a flow of terms versions, skipping any entry that has
 * no version.
 */
package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.TermsVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.quanorix.core.consent.universal.termsofuse.repository.TouVersionRepository.CachedTouVersion

internal class TouVersionFlow(
    private val upstream: Flow<CachedTouVersion>
) : Flow<TermsVersion> {

    /**
     * Each collect starts a fresh collection of upstream, mapped through TouVersionCollector.
     */
    override suspend fun collect(collector: FlowCollector<TermsVersion>) {
        // Upstream runs in the collector's coroutine, so cancelling the downstream collector also
        // stops upstream.
        upstream
            .collect(TouVersionCollector(collector))
    }
}
