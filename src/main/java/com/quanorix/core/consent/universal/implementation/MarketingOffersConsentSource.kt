/*
 * Backs the ConsentManagement.MarketingOffers consent with MarketingOffersConsentKey in
 * consentStore. observe exposes the key as a flow, read asks processAndStore for it, and write and
 * direct updateConsent calls share a single write path.
 */
package com.quanorix.core.consent.universal.implementation

import consent.ConsentManagement
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.Flow
import app.pipeline2.PolicyContract

internal class MarketingOffersConsentSource(
    private val consentStore: FlowHelper
) : PolicyContract<Boolean>(
    ConsentManagement.MarketingOffers,
) {

    override fun observe(): Flow<Boolean> = consentStore.observeItems(MarketingOffersConsentKey)

    override suspend fun read(): Boolean =
        consentStore.processAndStore(
            key = MarketingOffersConsentKey,
        )

    override suspend fun write(state: Boolean) {
        updateConsent(userConsent = state)
    }

    suspend fun updateConsent(userConsent: Boolean) {
        // The transform drops the old value and stores userConsent as given.
        consentStore.transformWith(MarketingOffersConsentKey) {
            userConsent
        }
    }
}
