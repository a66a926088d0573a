/*
 * Holds the four optional consent flags shown during onboarding and fills them from stored values.
 * The state starts with every flag false, and the lambda given to launchCollection calls
 * loadConsent to replace it. Navigator and HelpLauncher calls are delegated to the injected
 * instances, while eula and updateConsent are exposed for callers.
 */
package com.quanorix.feature.onboarding.ui.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ConsentType
import unnamed.Eula
import unnamed.GetConsentUseCase
import unnamed.HelpLauncher
import unnamed.Navigator
import unnamed.UpdateConsentUseCase
import unnamed.launchCollection

@HiltViewModel
class ConsentViewModel @Inject constructor(
    private val helpLauncher: HelpLauncher,
    val eula: Eula,
    val updateConsent: UpdateConsentUseCase,
    private val getConsent: GetConsentUseCase,
    private val navigator: Navigator,
) : ViewModel(), Navigator by navigator, HelpLauncher by helpLauncher {

    /**
     * Private and mutable, so only loadConsent changes it; the all-false default stays in place
     * until the load finishes.
     */
    private val consentState: MutableStateFlow<OptionalConsentState> = MutableStateFlow(OptionalConsentState())

    // Loads the stored consents once the state starts being collected
    val consentJob = consentState.launchCollection(viewModelScope) { loadConsent() }

    /**
     * The four suspend reads run one after another. The state is built only after all of them
     * return, so no partly loaded state is ever published.
     */
    private suspend fun loadConsent() {
        val allowLiveGrid: Boolean = getConsent.consent(ConsentType.LiveGrid)
        val allowAnonymousAnalytics: Boolean = getConsent.consent(ConsentType.AnonymousAnalytics)
        val allowMarketingOffers: Boolean = getConsent.consent(ConsentType.MarketingOffers)
        val allowMarketingAnalytics: Boolean = getConsent.consent(ConsentType.MarketingAnalytics)
        // Named arguments keep each flag matched to its value even though the reads happen in a
        // different order from the constructor parameters.
        consentState.value = OptionalConsentState(
            allowLiveGrid = allowLiveGrid,
            allowAnonymousAnalytics = allowAnonymousAnalytics,
            allowMarketingAnalytics = allowMarketingAnalytics,
            allowMarketingOffers = allowMarketingOffers
        )
    }

    /**
     * Each field defaults to false, which is the value before any consent is read.
     */
    data class OptionalConsentState(
        val allowLiveGrid: Boolean = false,
        val allowAnonymousAnalytics: Boolean = false,
        val allowMarketingAnalytics: Boolean = false,
        val allowMarketingOffers: Boolean = false,
    )
}
