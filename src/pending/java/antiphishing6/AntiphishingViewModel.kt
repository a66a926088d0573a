/*
 * Turns the threat-list use case's flow of ThreatWrapper lists into ThreatListState and shares it
 * as a StateFlow in viewModelScope. Collectors get InitialState until the first list arrives.
 */
package antiphishing6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import iw.ThreatType
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.rules2.ActivationHandler
import uu.GetThreatListWithActiveThreatUseCase
import uu.ThreatSource

/**
 * Uhkalistan ViewModel: [ActivationHandler]-toiminnot delegoidaan [delegate]-oliolle
 * ja uhkalista kootaan [state]-flowhun.
 */
class AntiphishingViewModel(
    getThreatListWithActiveThreatUseCase: GetThreatListWithActiveThreatUseCase,
    val source: ThreatSource,
    val domainState: AntiphishingSettingsRepository,
    val delegate: ActivationHandler
) : ViewModel(), ActivationHandler by delegate {

    /**
     * WhileSubscribed with no stop timeout cancels the upstream collection as soon as the last
     * collector leaves and restarts it when a new one subscribes.
     */
    val state =
        getThreatListWithActiveThreatUseCase()
            .mapThreatList()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = InitialState
            )

    private fun Flow<List<ThreatWrapper>>.mapThreatList(): Flow<ThreatListState> =
        map { threatList ->
            threatList.map {
                // Every item gets this same fixed set of three threat types, whatever the wrapped
                // threat is.
                ThreatItem(it, listOf(ThreatType.MALWARE, ThreatType.PHISHING, ThreatType.SCAM))
            }.let {
                // The incoming order is kept. An empty threat list gives a ThreatListState with an
                // empty persistent list, not InitialState.
                ThreatListState(it.toPersistentList())
            }
        }
}
