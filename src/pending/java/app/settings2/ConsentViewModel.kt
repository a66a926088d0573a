/*
 * Exposes a screen's optional consent choices as a read-only state flow that starts with every
 * choice off. On creation it launches a coroutine in the view model's scope that asks the consent
 * provider for four keys one after another. It then replaces the state in a single write, so
 * observers see either the defaults or the fully loaded values, never a mix. Navigation calls are
 * forwarded to the holder passed in.
 */
package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentUpstream
import app.pipeline2.ConsentProvider
import app.pipeline2.Pipeline
import app.privacy.ConsentKeys
import app.privacy.ConsentPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.service.NavigationServiceHolder

class ConsentViewModel(
    private val upstream: ConsentUpstream,
    private val consentPolicy: ConsentPolicy,
    private val consentTracker: Pipeline,
    private val consentProvider: ConsentProvider,
    delegate: NavigationServiceHolder,
) : ViewModel(),
    NavigationServiceHolder by delegate,
    ConsentUpstream {
    /**
     * Private mutable source written only by loadConsent; consentStateFlow gives callers a
     * read-only view of it.
     */
    private val consentState = MutableStateFlow(OptionalConsentState())
    val consentStateFlow: StateFlow<OptionalConsentState> = consentState.asStateFlow()

    init {
        viewModelScope.launch {
            loadConsent()
        }
    }

    private suspend fun loadConsent() {
        val allowLiveGrid = consentProvider.provide(ConsentKeys.AllowLiveGrid)
        val allowAnonymousAnalytics = consentProvider.provide(ConsentKeys.AllowAnonymousAnalytics)
        val allowMarketingOffers = consentProvider.provide(ConsentKeys.AllowMarketingOffers)
        val allowMarketingAnalytics = consentProvider.provide(ConsentKeys.AllowMarketingAnalytics)

        // Named arguments bind each value to its own field, so the order of the provider calls
        // above does not matter.
        consentState.value = OptionalConsentState(
            allowLiveGrid = allowLiveGrid,
            allowAnonymousAnalytics = allowAnonymousAnalytics,
            allowMarketingAnalytics = allowMarketingAnalytics,
            allowMarketingOffers = allowMarketingOffers,
        )
    }

    data class OptionalConsentState(
        val allowLiveGrid: Boolean = false,
        val allowAnonymousAnalytics: Boolean = false,
        val allowMarketingAnalytics: Boolean = false,
        val allowMarketingOffers: Boolean = false,
    )
}
