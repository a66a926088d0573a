/*
 * Backs the ConsentManagement.MarketingData consent with MarketingDataConsentKey in consentStore.
 * observe exposes the key as a flow, read asks processAndStore for it, and write routes through
 * updateConsent, which can also be called directly.
 */
package com.quanorix.core.consent.universal.implementation

import consent.ConsentManagement
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.Flow
import app.pipeline2.PolicyContract

internal class MarketingDataConsentSource(
    private val consentStore: FlowHelper
) : PolicyContract<Boolean>(
    ConsentManagement.MarketingData,
) {

    override fun observe(): Flow<Boolean> = consentStore.observeItems(MarketingDataConsentKey)

    override suspend fun read(): Boolean =
        consentStore.processAndStore(
            key = MarketingDataConsentKey,
        )

    override suspend fun write(state: Boolean) {
        updateConsent(userConsent = state)
    }

    suspend fun updateConsent(userConsent: Boolean) {
        // The stored value is replaced outright, whatever it held before.
        consentStore.transformWith(MarketingDataConsentKey) {
            userConsent
        }
    }
}
