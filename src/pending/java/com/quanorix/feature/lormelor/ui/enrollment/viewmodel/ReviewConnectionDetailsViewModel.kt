/*
 * Drives a screen that shows remote management details and then enrolls the device. The block
 * given to asStateFlow fetches the details for the enrollment code and stores them in
 * managementInfo. startEnrollment passes that stored info to the enroll use case and navigates
 * afterwards, so loading must succeed before enrolling can. Every failure goes through
 * handleEnrollmentResult, which records the error code. retry picks its step by whether
 * managementInfo has been set.
 */
package com.quanorix.feature.lormelor.ui.enrollment.viewmodel

import android.os.Build

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import unnamed.BaseViewModel
import unnamed.EnrollDeviceUnderManagementUseCase
import unnamed.EnrollmentRoute
import unnamed.Navigator
import unnamed.ObtainRemoteManagementInfoUseCase
import unnamed.OperationError
import unnamed.RemoteManagementInfo
import unnamed.asStateFlow
import unnamed.iid
import unnamed.jxa
import unnamed.m11
import unnamed.qt5
import unnamed.runCatchingOperation
import unnamed.svb

@HiltViewModel
internal class ReviewConnectionDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val obtainInfoUseCase: ObtainRemoteManagementInfoUseCase,
    private val enrollUseCase: EnrollDeviceUnderManagementUseCase,
    private val navigator: Navigator,
) : BaseViewModel(), Navigator by navigator {

    /**
     * Details and operation change separately, so a failed enrollment can still show the loaded
     * details next to its error.
     */
    data class UiState(
        val details: Details = Details.Loading,
        val operation: Operation = Operation.Idle,
    ) {
        sealed interface Details {
            data object Loading : Details
            data object None : Details
            data class Loaded(
                val companyName: String,
                val licence: String,
                val deviceName: String,
            ) : Details
        }

        sealed interface Operation {
            data object Idle : Operation
            data object LoadingInfoInProgress : Operation
            data object EnrollmentInProgress : Operation
            data class Failed(val errorCode: Long) : Operation
        }
    }

    /**
     * Read once, when the view model is built, from the route arguments in saved state.
     */
    private val enrollmentCode = jxa.a(savedStateHandle, EnrollmentRoute::class, emptyMap())
        .enrollmentCode

    /**
     * Stays null until a fetch returns, and retry uses that to decide which step to run again.
     */
    private var managementInfo: RemoteManagementInfo? = null

    private val uiState = svb.a(UiState())
    val stateFlow = uiState.asStateFlow(iid.a(this)) {
        runCatchingOperation { loadManagementInfo() }
            .onFailure(::handleEnrollmentResult)
    }

    fun startEnrollment() {
        m11.d(iid.a(this)) {
            runCatchingOperation { enrollDevice() }
                .onFailure(::handleEnrollmentResult)
        }
    }

    fun retry() {
        m11.d(iid.a(this)) {
            // If the info is already stored, the last failure came from enrolling, so enrollment
            // runs again; otherwise the fetch is repeated.
            runCatchingOperation { if (managementInfo != null) enrollDevice() else loadManagementInfo() }
                .onFailure(::handleEnrollmentResult)
        }
    }

    private suspend fun loadManagementInfo() {
        // Compare-and-set loop: retried until the state update is applied atomically
        do {
            val state = uiState.value
        } while (!uiState.h(
                state,
                state.copy(details = UiState.Details.Loading, operation = UiState.Operation.LoadingInfoInProgress)
            )
        )
        // Assigned before the next state update, so the !! in that update holds once this call has
        // returned.
        managementInfo = obtainInfoUseCase(qt5.k.d(enrollmentCode))
        do {
            val state = uiState.value
        } while (!uiState.h(
                state,
                state.copy(details = managementInfo!!.toLoadedDetails(), operation = UiState.Operation.Idle)
            )
        )
    }

    private suspend fun enrollDevice() {
        do {
            val state = uiState.value
        } while (!uiState.h(state, state.copy(operation = UiState.Operation.EnrollmentInProgress)))

        // Throws if no fetch has returned yet, so enrolling depends on loading having finished
        // first.
        enrollUseCase(managementInfo!!)

        // Reached only if enrollUseCase returns without throwing.
        navigateTo(EnrollmentRoute::class)
    }

    private fun handleEnrollmentResult(error: OperationError) {
        do {
            val state = uiState.value
        } while (!uiState.h(
                state,
                state.copy(
                    details = state.details.takeIf { it != UiState.Details.Loading } ?: UiState.Details.None,
                    operation = UiState.Operation.Failed(error.errorCode)
                )
            )
        )
    }

    private fun RemoteManagementInfo.toLoadedDetails() =
        UiState.Details.Loaded(
            companyName = companyName,
            licence = licence,
            deviceName = getDeviceName()
        )

    // Prefixes the manufacturer unless the model name already starts with it
    private fun getDeviceName(): String {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // With manufacturer "Google" and model "Pixel 7" the name is "Google Pixel 7"; with
        // manufacturer "samsung" and model "samsung SM-X" the model is kept as it is.
        val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        // Only the first character is changed, using Locale.ROOT so the result does not depend on
        // the device language; "samsung SM-X" becomes "Samsung SM-X".
        return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }
}
