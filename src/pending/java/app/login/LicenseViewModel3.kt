/*
 * Builds the UI state for a subscription review screen from the account association, the screen's
 * public id and subscription name, and the resolved device name. It starts as Progress holding
 * only allowSubscriptionChange. loadLicense is passed as the block to the project's stateIn helper
 * on viewModelScope and sets Ready with the full LicenseData. Navigation calls from
 * ActivationHandler are forwarded unchanged to the delegate.
 */
package app.login

import account.tv.screens.ReviewSubscriptionActivationScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.auth.flow.Resolver
import app.credentials2.DeviceName
import app.credentials2.UserName
import app.keys.KeyProvider
import app.license2.LicensePublicId
import app.license5.SessionBundle
import app.rules2.ActivationHandler
import app.rules2.ServiceLocator
import app.service.Service2
import accountsettings.SettingsPair
import app.state.stateIn
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.NavigationAction
import navigation.NavigationOptions
import navigation.NavigationState

class LicenseViewModel(
    private val activationSource: AssociationStatusReader,
    private val licenseStore: Service2,
    private val deviceStore: SessionBundle,
    private val publicIdProvider: Resolver,
    private val scheduler: SettingsPair,
    private val preferences: KeyProvider,
    serviceLocator: ServiceLocator,
    private val delegate: ActivationHandler
) : ViewModel(), ActivationHandler {
    /**
     * Fetched once at construction and read both for the initial state and in loadLicense, so both
     * use the same screen object.
     */
    private val accountInfo = serviceLocator.get(ReviewSubscriptionActivationScreen::class)
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(
        value = Progress(
            LicenseData(null, null, null, null, accountInfo.allowSubscriptionChange)
        )
    )

    val uiState: StateFlow<UiState> = mutableUiState.stateIn(viewModelScope) {
        loadLicense()
    }

    /**
     * These overrides only pass through to the delegate; none of them changes mutableUiState.
     */
    override fun state(): StateFlow<NavigationState> = delegate.state()
    override fun restore(navigationState: NavigationState) = delegate.restore(navigationState)
    override fun bind(classRef: KClass<*>) = delegate.bind(classRef)
    override fun bind(classRef: KClass<*>, options: NavigationOptions) =
        delegate.bind(classRef, options)

    override fun unbind(action: NavigationAction) = delegate.unbind(action)
    override fun reset() = delegate.reset()
    override fun navigate(action: NavigationAction, options: NavigationOptions) =
        delegate.navigate(action, options)

    /**
     * Unlike the activation flow, this needs an account association: require throws
     * IllegalArgumentException for any other status, and Ready is then never published.
     */
    private suspend fun loadLicense() {
        val status = activationSource.fetchStatus()
        require(status is AssociationStatus.AssociatedWithAccount)
        val accountData = status.userName2
        // A null publicId stays null; a present one is wrapped in LicensePublicId.
        val publicIdData = accountInfo.publicId?.let(::LicensePublicId)
        val licenseName = accountInfo.subscriptionName
        val deviceName = publicIdProvider.resolve()
        val allow = accountInfo.allowSubscriptionChange
        mutableUiState.value = Ready(
            LicenseData(
                account = accountData,
                publicId = publicIdData,
                licenseName = licenseName,
                deviceName = deviceName,
                allowSubscriptionChange = allow
            )
        )
    }

    /**
     * Only allowSubscriptionChange is non-nullable, and the initial Progress state fills it from
     * the screen while the other four fields start as null.
     */
    data class LicenseData(
        val account: UserName?,
        val publicId: LicensePublicId?,
        val licenseName: String?,
        val deviceName: DeviceName?,
        val allowSubscriptionChange: Boolean
    )
}
