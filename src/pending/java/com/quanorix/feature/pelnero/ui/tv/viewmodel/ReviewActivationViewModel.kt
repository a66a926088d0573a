/*
 * Works out which activation the TV user is reviewing and exposes it as observable state. The
 * state starts as Loading. loadActivationState decodes the route arguments from the saved state
 * and fetches the association status. It then replaces Loading with either a key activation or a
 * license activation for the associated account. Navigation calls are delegated to the injected
 * navigator.
 */
package com.quanorix.feature.pelnero.ui.tv.viewmodel

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import unnamed.Account
import unnamed.ActivationKey
import unnamed.AssociationStatus
import unnamed.BaseViewModel
import unnamed.GetAssociationStatus
import unnamed.LicensePublicId
import unnamed.LoadingStateFlows
import unnamed.ReviewActivationArguments
import unnamed.RouteDecoder
import unnamed.ScreenNavigator
import unnamed.StateFlows
import unnamed.StateStream
import unnamed.ViewModelScopes
import javax.inject.Inject

@HiltViewModel
public class ReviewActivationViewModel @Inject constructor(
    private val stateHandle: SavedStateHandle,
    private val getAssociationStatus: GetAssociationStatus,
    private val navigator: ScreenNavigator
) : BaseViewModel(), ScreenNavigator by navigator {

    private val state = StateFlows.mutable<ActivationState>(ActivationState.Loading)

    // Loads the activation details once collection of the state starts
    val stateFlow: StateStream<ActivationState> = LoadingStateFlows.launchOnStart(state, ViewModelScopes.of(this)) {
        loadActivationState()
    }

    private suspend fun loadActivationState() {
        val activationArguments = RouteDecoder.decode(
            stateHandle,
            ReviewActivationArguments::class,
            emptyMap()
        ) as ReviewActivationArguments
        val associationStatus = getAssociationStatus()
        // Loading throws IllegalArgumentException unless the device is already associated, so this
        // screen must only be reached after association; the smart cast then exposes account.
        require(associationStatus is AssociationStatus.Associated)

        // A present activation key takes precedence; the license id is read only when no key was
        // passed.
        if (activationArguments.activationKey != null) {
            state.value = ActivationState.KeyActivation(
                account = associationStatus.account,
                activationKey = ActivationKey(activationArguments.activationKey),
                deviceName = "TV"
            )
        } else {
            // Without a key, a license id must be present or requireNotNull throws; the raw id
            // string also serves as the displayed license name.
            state.value = ActivationState.LicenseActivation(
                account = associationStatus.account,
                licensePublicId = LicensePublicId(requireNotNull(activationArguments.licensePublicId)),
                licenseName = activationArguments.licensePublicId,
                deviceName = "TV"
            )
        }
    }

    interface ActivationState {
        data object Loading : ActivationState
        data class LicenseActivation(
            val account: Account,
            val licensePublicId: LicensePublicId,
            val licenseName: String,
            val deviceName: String
        ) : ActivationState

        data class KeyActivation(
            val account: Account,
            val activationKey: ActivationKey,
            val deviceName: String
        ) : ActivationState
    }
}
