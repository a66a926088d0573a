/*
 * Builds the UI state for an activation key review screen. It starts in a progress state with
 * empty activation data, then loadActivation fills in the account, key, device name and country
 * list. uiState comes from mutableUiState through the project's stateIn helper on viewModelScope,
 * with loadActivation passed as its block. Every ActivationHandler navigation call is forwarded
 * unchanged to the injected delegate, so this class owns only the UI state.
 */
package app.login

import account.tv.screens.ReviewKeyActivationScreen
import activation6.ActivationKeyUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.auth.flow.Resolver
import app.credentials2.DeviceName
import app.credentials2.UserName
import app.keys.KeyProvider
import app.rules2.ActivationHandler
import app.rules2.ServiceLocator
import accountsettings.SettingsPair
import app.state.stateIn
import callfilter.lookup.CallFilterStateLoader
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.Converter
import navigation.NavigationAction
import navigation.NavigationOptions
import navigation.NavigationState

class ActivationViewModel(
    private val serviceLocator: ServiceLocator,
    private val activationSource: AssociationStatusReader,
    private val countrySource: CallFilterStateLoader,
    private val countryListSource: Converter,
    private val publicIdProvider: Resolver,
    private val scheduler: SettingsPair,
    private val preferences: KeyProvider,
    private val delegate: ActivationHandler
) : ViewModel(), ActivationHandler {
    /**
     * Starts as Progress with a default ActivationData so the screen has a value before loading
     * finishes; loadActivation later replaces it with an Idle state.
     */
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(
        value = UiState(
            activationData = ActivationData(),
            uiEvent = UiEvent.Progress
        )
    )

    val uiState: StateFlow<UiState> = mutableUiState.stateIn(viewModelScope) {
        loadActivation()
    }

    /**
     * Each navigation override below returns whatever the delegate returns and never reads or
     * writes mutableUiState.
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
     * Reads the screen and the association status, then publishes one new UiState; a non-null key
     * argument takes precedence over the key stored on the screen.
     */
    private suspend fun loadActivation(key: ActivationKeyUtils? = null) {
        val screen = serviceLocator.get(ReviewKeyActivationScreen::class)
        val status = activationSource.fetchStatus()
        // Only an AssociatedWithAccount status yields a user name; any other status leaves account
        // null instead of failing.
        val accountData =
            (status as? AssociationStatus.AssociatedWithAccount)?.userName2
        val activationKey = key ?: ActivationKeyUtils(screen.activationKey)
        val deviceName = publicIdProvider.resolve()
        val data = ActivationData(accountData, activationKey, deviceName)
        val list = fu0.a_2.h(countryListSource.convert())

        // Assigning a whole new UiState rather than copying the old one resets registration and
        // isActivationReady to their defaults, an empty Registration and true.
        mutableUiState.value = UiState(
            activationData = data,
            uiEvent = UiEvent.Idle,
            countryList = list
        )
    }

    /**
     * The defaults let the initial state exist before anything loads: no account, a key built from
     * an empty string and no device name.
     */
    data class ActivationData(
        val account: UserName? = null,
        val key: ActivationKeyUtils = ActivationKeyUtils(""),
        val deviceName: DeviceName? = null
    )

    data class Registration(
        val missingAttributes: fu0.e_2<String> = fu0.a_2.e(),
        val attributeStates: fu0.c_2<String> = fu0.a_2.a()
    )

    /**
     * Progress marks the state before loadActivation has run, and Idle is set once it has
     * published data.
     */
    sealed interface UiEvent {
        data object Progress : UiEvent
        data object Idle : UiEvent
    }

    data class UiState(
        val activationData: ActivationData,
        val uiEvent: UiEvent = UiEvent.Idle,
        val registration: Registration = Registration(),
        val isActivationReady: Boolean = true,
        val countryList: fu0.c_2<String> = fu0.a_2.a()
    )
}
