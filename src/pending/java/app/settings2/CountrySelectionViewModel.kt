/*
 * Holds the state of a country picker: the country list, the chosen country and whether loading is
 * done. It starts as Loading with an empty list and no selection, and the block given to
 * asResolvableState fills it in and switches it to Idle. Values already present are kept, so the
 * source is read only while the list is empty and the lookups run only while nothing is selected.
 */
package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.credentials2.Country
import app.flow.asResolvableState
import app.flow8.OperationException
import app.geo.CountryLookup
import app.region.FallbackResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import locale.AppPreferencesStore
import locale.CountrySource
import navigation.service.NavigationServiceHolder

class CountrySelectionViewModel(
    private val countrySource: CountrySource,
    private val countryLookup: CountryLookup,
    private val fallbackLookup: FallbackResolver,
    private val settings: AppPreferencesStore,
    delegate: NavigationServiceHolder,
) : ViewModel(),
    NavigationServiceHolder by delegate {
    data class UiState(
        val uiPhase: UiPhase,
        val allCountries: List<Country>,
        val selectedCountry: Country?,
    ) {
        sealed interface UiPhase {
            data object Loading : UiPhase

            data object Idle : UiPhase
        }
    }

    private val stateFlow = MutableStateFlow(
        UiState(
            uiPhase = UiState.UiPhase.Loading,
            allCountries = emptyList(),
            selectedCountry = null,
        ),
    )
    val uiState: StateFlow<UiState> = stateFlow.asResolvableState(
        scope = viewModelScope,
    ) {
        // The update function may rerun this lambda if another write lands first, which repeats
        // the loads; with no selection, a lookup throwing OperationException gives null and the
        // fallback resolver decides.
        stateFlow.update { previousState ->
            previousState.copy(
                uiPhase = UiState.UiPhase.Idle,
                allCountries = previousState.allCountries.ifEmpty {
                    countrySource.loadAll()
                },
                selectedCountry = previousState.selectedCountry
                    ?: fetchSelectedCountry()
                    ?: fallbackLookup.resolve(),
            )
        }
    }

    // A failed lookup counts as no detected country.
    private suspend fun fetchSelectedCountry(): Country? = try {
        countryLookup.findCountry()
    } catch (e: OperationException) {
        null
    }
}
