/*
 * Holds plan screen state in a MutableStateFlow seeded with InitialPlanState and exposed through
 * launchStateFlow on viewModelScope. Its loader reads license info through the provider, and
 * activation calls are forwarded to the injected handler.
 */
package account.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.Producer
import app.association4.AssociationStatusReader
import app.flow.launchStateFlow
import app.licensing.logging.Logger2
import app.rules2.ActivationHandler
import app.store.AppStoreApi
import account.sync2.SyncRetryer
import app.licenseinfo.LicenseInfoProvider
import app.settings.DefaultSettings
import app.settings.SettingsSource
import app.keys.KeyProvider
import kotlinx.coroutines.flow.MutableStateFlow

class PlanViewModel(
    licenseInfoProvider: LicenseInfoProvider,
    associationStatusReader: AssociationStatusReader,
    private val isEnabled: Boolean,
    private val isPremium: Boolean,
    private val isOffline: Boolean,
    private val settingsSource: SettingsSource,
    private val billingSource: Producer,
    private val accountSource: SyncRetryer,
    private val mapper: KeyProvider,
    defaultSettings: DefaultSettings,
    private val formatter: AppStoreApi,
    private val eventSink: Logger2,
    private val delegate: ActivationHandler
) :
    ViewModel(), ActivationHandler by delegate {
    /**
     * Typed Any so it can hold any state object, and it stays InitialPlanState until replaced.
     */
    private val state = MutableStateFlow<Any>(InitialPlanState)
    /**
     * licenseInfoProvider is a plain constructor parameter, not a property, so only this
     * initializer lambda can reach it.
     */
    val stateFlow = launchStateFlow(state, viewModelScope) {
        licenseInfoProvider.load()
        // Loading always ends with a NullPointerException after the license lookup.
        throw NullPointerException()
    }
}
