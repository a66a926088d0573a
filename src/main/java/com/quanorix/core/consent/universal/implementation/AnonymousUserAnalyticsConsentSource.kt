/*
 * Exposes the consent registered as ConsentManagement.AnonymousUserAnalytics as a PolicyContract
 * backed by one Boolean key, built with false. observe and read both go through consentStore with
 * AnonymousUserAnalyticsConsentKey. write passes its state to updateConsent.
 */
package com.quanorix.core.consent.universal.implementation

import consent.ConsentManagement
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.Flow
import app.pipeline2.PolicyContract

internal class AnonymousUserAnalyticsConsentSource(
    private val consentStore: FlowHelper
) : PolicyContract<Boolean>(
    ConsentManagement.AnonymousUserAnalytics,
) {

    override fun observe(): Flow<Boolean> = consentStore.observeItems(AnonymousUserAnalyticsConsentKey)

    override suspend fun read(): Boolean =
        consentStore.processAndStore(
            key = AnonymousUserAnalyticsConsentKey,
        )

    override suspend fun write(state: Boolean) {
        updateConsent(userConsent = state)
    }

    suspend fun updateConsent(userConsent: Boolean) {
        // The transform ignores the value already stored and yields userConsent in every case.
        consentStore.transformWith(AnonymousUserAnalyticsConsentKey) {
            userConsent
        }
    }
}
