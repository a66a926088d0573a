/*
 * Keeps one terms-of-use interaction record under a single key in termsStateStore. It can read the
 * record's version or the whole record, stream its isServerSyncRequired flag, replace the record
 * when a different version is accepted, and clear just the flag.
 */
package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.LocalTermsInteractionData
import app.consent2.TermsVersion
import app.flow2.FlowHelper
import app.termsofuse.SubscriptionState
import bu0.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class TermsOfUseRepository(
    private val termsStateStore: FlowHelper,
    private val timestampProvider: a_2
) {

    internal suspend fun getTermsVersion(): TermsVersion {
        return termsStateStore.processAndStore(LatestTermsStateKey).version
    }

    internal suspend fun getTermsState(): LocalTermsInteractionData? {
        return termsStateStore.findMatch(LatestTermsStateKey)
    }

    /**
     * Emits the stored record's isServerSyncRequired flag, not whether a version was accepted,
     * each time the store emits for the key.
     */
    internal fun observeTermsAccepted(): Flow<Boolean> {
        return termsStateStore.observeItems(LatestTermsStateKey).map {
            it.isServerSyncRequired
        }
    }

    internal suspend fun acceptTerms(version: TermsVersion) {
        val currentAcceptedVersion = getTermsVersion()
        // Accepting the stored version again writes nothing, so its timestamp and sync flag stay
        // as they were.
        if (currentAcceptedVersion == version) {
            return
        }
        val updatedState = LocalTermsInteractionData(
            version = version,
            notificationTimestamp = timestampProvider.a(),
            isServerSyncRequired = SubscriptionState.of(version, currentAcceptedVersion).requiresServerSync
        )

        termsStateStore.storeWithValue(LatestTermsStateKey, updatedState)
    }

    internal suspend fun resetTerms() {
        // Only the sync flag is cleared; version and timestamp are kept.
        termsStateStore.transformWith(LatestTermsStateKey) { it.copy(isServerSyncRequired = false) }
    }
}
