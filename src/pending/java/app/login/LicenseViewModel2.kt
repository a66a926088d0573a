/*
 * Builds the license list for a login screen and keeps it in a state flow, forwarding every
 * ActivationHandler call to source. launchState is handed runLicenseLoad as its initiator. That
 * method turns the loader's alert groups into LicenseOrSubscription entries, drops repeated
 * publicIdentifier values, appends LicenseOrder and publishes the result through a compare-and-set
 * loop. If loading throws, the error is logged and the list becomes only LicenseOrder.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow4.launchState
import app.flow8.collectSafely
import app.license5.AlertGroup
import app.license5.LicenseAlertLoader
import app.licensing.logging.Logger2
import app.rules2.ActivationHandler
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow

class LicenseViewModel2(
    private val source: ActivationHandler,
    private val loader: LicenseAlertLoader,
    private val logger: Logger2,
) : ViewModel(), ActivationHandler by source {
    private val uiState = MutableStateFlow(UiState())
    private val state = uiState.launchState(
        scope = viewModelScope, initiator = { runLicenseLoad() }
    )

    data class UiState(
        val availableLicenses: LicensesState = LicensesState.Loading,
        val selectedLicenseId: String? = null,
    ) {
        sealed interface LicensesState {
            data object Loading : LicensesState
            data class Loaded(val licenses: PersistentList<Any>) : LicensesState
        }
    }

    private suspend fun runLicenseLoad() {
        collectSafely {
            while (true) {
                val uiState = uiState.value
                val licenses = loader.loadAlerts().collectLicenses().sortLicenses().toPersistentList()
                // Loading happens inside the loop, so if another write changes uiState after it
                // was read, the alerts are loaded again and the copy is retried, and
                // selectedLicenseId set meanwhile is kept.
                if (this@LicenseViewModel2.uiState.compareAndSet(
                        expect = uiState, update = uiState.copy(
                            availableLicenses = UiState.LicensesState.Loaded(licenses)
                        )
                    )
                ) {
                    break
                }
            }
        }.transform { exception ->
            logger.errorThrowable(message = "Error while getting available licenses", throwable = exception)
            var uiState = uiState.value
            // No reload here: a failed compare-and-set only rereads the current state before
            // retrying with the fallback list.
            while (true) {
                when (this@LicenseViewModel2.uiState.compareAndSet(
                    expect = uiState, update = uiState.copy(
                        availableLicenses = UiState.LicensesState.Loaded(persistentListOf(LicenseOrder))
                    )
                )) {
                    true -> break
                    else -> uiState = this@LicenseViewModel2.uiState.value
                }
            }
        }
    }

    // Appends LicenseOrder as the last entry of the list.
    private fun List<LicenseOrSubscription>.sortLicenses(): List<Any> =
        this + LicenseOrder

    private fun List<AlertGroup>.collectLicenses(): List<LicenseOrSubscription> {
        val result = mutableListOf<LicenseOrSubscription>()
        forEach { group ->
            result.addAll(group.alerts().map { alert ->
                LicenseOrSubscription(
                    title = group.title(),
                    identifier = if (alert.hasNoId()) null else alert.id(),
                    date = alert.date()
                )
            })
        }

        // The set keeps only the first entry for each publicIdentifier, with null counted as one
        // key; for example, values a, b, a, null, null give a, b, null.
        val mapToIdentifier = mutableSetOf<String?>()
        return result.mapNotNullTo(mutableListOf()) {
            when (mapToIdentifier.add(element = it.publicIdentifier)) {
                true -> it
                else -> null
            }
        }
    }
}
