/*
 * Exposes login and license screen state as a StateFlow of UiState, built from a private
 * MutableStateFlow. The block passed to stateIn starts a refresh in parallel and starts the sync
 * trigger, recording an error message if it fails. It then combines the license stream with the
 * association status and folds each pair into the state. ActivationHandler calls are forwarded to
 * the injected source.
 */
package app.login

import account.sync2.SyncTrigger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.flow.stateIn
import app.flow8.runCatchingCancellable
import app.keys.KeyProvider
import app.license.LicenseInfoProvider
import app.message.ErrorMessage
import app.refresh.RefreshHandler
import app.rules2.ActivationHandler
import accountsettings.SettingsPair
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LicenseViewModel internal constructor(
    private val repository: SyncTrigger,
    private val dispatchers: LicenseInfoProvider,
    private val timer: AssociationStatusObserver,
    private val settings: SettingsPair,
    private val licenseSource: KeyProvider,
    private val flowHandler: RefreshHandler,
    private val source: ActivationHandler,
) : ViewModel(),
    ActivationHandler by source {
    /**
     * Starts with isInitializing true; only the combine step below sets it back to false.
     */
    private val uiState = MutableStateFlow(UiState(isInitializing = true))
    val state: StateFlow<UiState> = uiState.stateIn(viewModelScope) {
        coroutineScope {
            // Launched as a child so the refresh runs alongside start and the collection, while
            // coroutineScope still waits for it; its result is ignored.
            launch {
                runCatchingCancellable { flowHandler.refresh(false) }
            }
            // Runs before combine, so a start failure records errorMessage without stopping the
            // collection; later copy calls keep that message.
            runCatchingCancellable { repository.start() }
                .onFailure { error ->
                    uiState.update {
                        it.copy(errorMessage = licenseSource.errorMessageFor(error.errorCode))
                    }
                }

            // combine waits until both flows have emitted, then runs again when either emits, each
            // time replacing account and license.
            combine(dispatchers.licenses(), timer.observeStatus()) { license, statusObs ->
                uiState.update {
                    // Any status other than AssociatedWithAccount yields a null account.
                    val account = (statusObs as? AssociationStatus.AssociatedWithAccount)?.let {
                        Account(
                            email = it.userName2,
                        )
                    }
                    it.copy(
                        isInitializing = false,
                        account = account,
                        license = license.toLicenseInfo(),
                    )
                }
            }.collect()
        }
    }

    data class Account(val email: String)

    data class UiState(
        val isInitializing: Boolean = false,
        val isLoading: Boolean = false,
        val account: Account? = null,
        val license: LicenseInfo? = null,
        val isDisplayingKeyDialog: Boolean = false,
        val isDisplayingLogoutDialog: Boolean = false,
        val errorMessage: ErrorMessage? = null,
    )

    sealed interface RenewalPeriod {
        data object Monthly : RenewalPeriod
        data object Yearly : RenewalPeriod
    }

    data class LicenseInfo(
        val licenseId: String,
        val parentName: String?,
        val isPremium: Boolean,
        val isSubscription: Boolean,
        val expirationDate: yu0.p_2?,
        val renewing: RenewalPeriod?,
    )
}
