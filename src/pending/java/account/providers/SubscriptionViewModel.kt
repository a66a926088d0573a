/*
 * Builds the subscription screen state. When the state flow starts, it triggers a subscription
 * sync and loads the license status once to set a message flag. It then combines license info with
 * the association status into DataAvailableState values and passes each one to the start block's
 * receiver. Failures in the one-off step are swallowed, which leaves the flag false if it was not
 * yet assigned.
 */
package account.providers

import account.sync2.SyncTrigger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.credentials2.UserName
import app.flow8.collectSafely
import app.licensesource.LicenseStatusSource
import app.licensestatus.LicenseStatus
import app.licensing.LicenseInfoProvider
import app.rules2.ActivationHandler
import app.stateflow.stateOnStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class SubscriptionViewModel(
    accountSubscriptionSynchronizer: SyncTrigger,
    associationStatusObserver: AssociationStatusObserver,
    licenseInfoProvider: LicenseInfoProvider,
    loginSource: LicenseStatusSource,
    scope: ActivationHandler,
) : ViewModel(), ActivationHandler by scope {

    data class ActiveSubscription(
        val name: String,
    )

    sealed interface LoginState {
        data object NotLoggedIn : LoginState
        data class LoggedIn(val email: UserName) : LoginState
    }

    private val mutableState = MutableStateFlow<Any>(InitialState)
    val state = mutableState.stateOnStart(scope = viewModelScope) {
        // The combine lambda captures this flag; it is written before combine starts, so every
        // emitted state sees its final value.
        var showAlreadyActiveLicenseMessage = false
        collectSafely {
            accountSubscriptionSynchronizer.start()

            // The flag is true only for a Retrieved status whose hasValidLicense is false; every
            // other status gives false.
            showAlreadyActiveLicenseMessage = when (val licenseStatus = loginSource.loadStatus()) {
                is LicenseStatus.Retrieved -> {
                    val license =
                        !licenseStatus.hasValidLicense
                    license
                }

                else -> {
                    false
                }
            }
        }.onFailure {
            // Failures are ignored; the state is still built from the flows below.
        }

        // combine emits once both flows have produced a value, and again whenever either flow
        // emits, rebuilding the whole state each time.
        combine(
            licenseInfoProvider.observeLicenseInfo(),
            associationStatusObserver.observeStatus(),
        ) { licenseInfo, associationStatus ->
            val loginState = if (associationStatus is AssociationStatus.AssociatedWithAccount) {
                LoginState.LoggedIn(associationStatus.userName)
            } else {
                LoginState.NotLoggedIn
            }
            // Example: flag true with an AssociatedWithAccount status gives false, and flag true
            // with any other status gives true.
            val showMessage = showAlreadyActiveLicenseMessage && loginState is LoginState.NotLoggedIn
            // The product name is used when the license info has no subscription.
            val subscriptionName = licenseInfo.subscription?.name ?: licenseInfo.productName
            DataAvailableState(showMessage, loginState, ActiveSubscription(subscriptionName))
        }.collect(this)
    }
}
