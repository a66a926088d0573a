/*
 * Drives a two-step flow in which the user enters a login and password, the license pools
 * reachable with those credentials are fetched, and one chosen entry is activated. Login input and
 * the fetch outcome live in LoginState, while the offered entries, the choice and the activation
 * outcome live in ActivationState. Each change builds a copy of the value just read and repeats
 * while h rejects the swap. A successful fetch also fills availableLicenses, which activation
 * later searches, so loadLicenses and selectLicense must run before activateSelectedLicense.
 */
package com.quanorix.feature.pelnero.ui.endpoint.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.ActivateSelectedEsetHubLicenseUseCase
import unnamed.ActivationCompletedDestination
import unnamed.Credentials
import unnamed.GetEsetHubLicenses
import unnamed.GetEsetHubLicensesUseCase
import unnamed.HubLicense
import unnamed.LicensePool
import unnamed.LicenseSelectionDestination
import unnamed.Login
import unnamed.NavigationTransition
import unnamed.Navigator
import unnamed.Password
import unnamed.SafeExecutor
import unnamed.bo4
import unnamed.cid
import unnamed.f25
import unnamed.iid
import unnamed.m11
import unnamed.qe6
import unnamed.svb
import unnamed.w76

@HiltViewModel
internal class ActivateEsetHubLicenseViewModel @Inject constructor(
    private val getEsetHubLicensesUseCase: GetEsetHubLicensesUseCase,
    private val activateSelectedEsetHubLicenseUseCase: ActivateSelectedEsetHubLicenseUseCase,
    navigator: Navigator
) : cid(), Navigator by navigator {

    /**
     * Starts Pending with blank login and password, and onLoginChanged and onPasswordChanged move
     * it to Ready once both are non-blank.
     */
    private val loginStateFlow = svb.a(LoginState())
    val loginState = f25.b(loginStateFlow)

    /**
     * Raw pools from the last successful fetch, kept beside the displayed entries because
     * activation needs the LicensePool and HubLicense objects rather than the ActivableLicense
     * entries.
     */
    private val availableLicenses = mutableListOf<LicensePool>()
    private val activationStateFlow = svb.a(ActivationState())
    val activationState = f25.b(activationStateFlow)

    /**
     * Replaces the contents rather than appending, so a second fetch drops the pools from an
     * earlier one.
     */
    private fun setAvailableLicenses(licenses: List<LicensePool>) {
        availableLicenses.clear()
        availableLicenses.addAll(licenses)
    }

    fun loadLicenses() {
        m11.d(iid.a(this)) {
            // Retries until the new state is swapped in atomically
            do {
                val current = loginStateFlow.value
            } while (!loginStateFlow.h(current, current.copy(operation = OperationState.InProgress)))
            // Credentials are read after the InProgress swap, and copy keeps login and password,
            // so they match what the user entered.
            SafeExecutor
                .execute {
                    val result = getEsetHubLicensesUseCase.execute(createCredentials(loginStateFlow.value))
                    // Any returned result other than Success is shown as InvalidCredentials, while
                    // failures reported through onFailure become Generic with their error code.
                    if (result is GetEsetHubLicenses.Result.Success) {
                        setAvailableLicenses(result.licenses)
                        // Pools are stored first, then navigation runs, and only then is the
                        // displayed list replaced, so the new screen may briefly see the previous
                        // list.
                        navigateWithDirections(LicenseSelectionDestination, NavigationTransition.Forward.DEFAULT)
                        do {
                            val current = activationStateFlow.value
                        } while (!activationStateFlow.h(
                                current,
                                current.copy(availableLicense = toActivableLicenses(result.licenses))
                            )
                        )
                    } else {
                        do {
                            val current = loginStateFlow.value
                        } while (!loginStateFlow.h(
                                current,
                                current.copy(
                                    operation = OperationState.Failed(
                                        errorType = ErrorType.InvalidCredentials
                                    )
                                )
                            )
                        )
                    }
                }
                .onFailure { failure ->
                    do {
                        val current = loginStateFlow.value
                    } while (!loginStateFlow.h(
                            current,
                            current.copy(
                                operation = OperationState.Failed(
                                    errorType = ErrorType.Generic(failure.errorCode)
                                )
                            )
                        )
                    )
                }
        }
    }

    /**
     * Picking an entry also sets the activation operation to Ready, which clears an earlier Failed
     * state.
     */
    fun selectLicense(activableLicense: ActivableLicense) {
        do {
            val current = activationStateFlow.value
        } while (!activationStateFlow.h(
                current,
                current.copy(
                    selectedLicense = activableLicense,
                    operation = OperationState.Ready
                )
            )
        )
    }

    fun activateSelectedLicense() {
        m11.d(iid.a(this)) {
            do {
                val current = activationStateFlow.value
            } while (!activationStateFlow.h(
                    current,
                    current.copy(
                        operation = OperationState.InProgress
                    )
                )
            )
            // The non-null assertion throws if no entry has been selected. The pool lookup runs
            // outside SafeExecutor.execute, so when first finds no match, the exception is not
            // handled by the onFailure below.
            val selectedLicense = activationState.value.selectedLicense!!
            val targetLicensePool = findLicensePool(selectedLicense, bo4.e(availableLicenses))
            SafeExecutor
                .execute {
                    // The selection is read again inside the block. For a License entry the
                    // matching HubLicense is passed, and for Company or Site entries a blank
                    // placeholder is passed.
                    activateSelectedEsetHubLicenseUseCase.execute(
                        createCredentials(loginState.value),
                        targetLicensePool,
                        findLicenseToActivate(activationState.value.selectedLicense!!, targetLicensePool)
                    )
                    // Reached only when the use case returns normally, and the activation
                    // operation is left InProgress here.
                    navigate(ActivationCompletedDestination)
                }
                .onFailure { failure ->
                    do {
                        val current = activationStateFlow.value
                    } while (!activationStateFlow.h(
                            current,
                            current.copy(
                                operation = OperationState.Failed(
                                    errorType = ErrorType.Generic(failure.errorCode)
                                )
                            )
                        )
                    )
                }
        }
    }

    /**
     * Returns the login step to Ready, for example after an error is shown, without rechecking
     * that the fields are non-blank.
     */
    fun resetLoginOperation() {
        do {
            val current = loginStateFlow.value
        } while (!loginStateFlow.h(current, current.copy(operation = OperationState.Ready)))
    }

    fun resetActivationOperation() {
        do {
            val current = activationStateFlow.value
        } while (!activationStateFlow.h(current, current.copy(operation = OperationState.Ready)))
    }

    /**
     * Readiness is recomputed from the new login and the stored password. Example: login "a" with
     * a blank password gives Pending, then entering password "p" gives Ready.
     */
    fun onLoginChanged(login: String) {
        do {
            val current = loginStateFlow.value
        } while (!loginStateFlow.h(
                current,
                current.copy(
                    login = login.let(::Login),
                    operation = validateCredentials(password = current.password.value, login = login)
                )
            )
        )
    }

    fun onPasswordChanged(password: String) {
        do {
            val current = loginStateFlow.value
        } while (!loginStateFlow.h(
                current,
                current.copy(
                    password = password.let(::Password),
                    operation = validateCredentials(password = password, login = current.login.value)
                )
            )
        )
    }

    /**
     * isBlank treats whitespace-only input as empty, so a login of "  " keeps the step Pending.
     */
    private fun validateCredentials(
        password: String,
        login: String
    ): OperationState = if (password.isBlank() || login.isBlank()) {
        OperationState.Pending
    } else {
        OperationState.Ready
    }

    /**
     * Uses a Backward transition, unlike the Forward one used after a successful fetch.
     */
    fun navigateToLicenseSelection() {
        navigateWithDirections(LicenseSelectionDestination, NavigationTransition.Backward.DEFAULT)
    }

    /**
     * Placeholder passed to activation when the selection is a Company or Site, which has no
     * HubLicense of its own.
     */
    private fun createEmptyLicense() = HubLicense(
        "",
        "",
        "",
        "",
        HubLicense.Type.NORMAL,
        0,
        0,
        qe6.a(0L)
    )

    // A license is matched by the ids of the pool's licenses, any other entry by the pool id
    private fun findLicensePool(
        selectedLicense: ActivableLicense,
        currentLicensePool: w76<LicensePool>
    ) = if (selectedLicense is ActivableLicense.License) {
        // first throws when no pool matches, and when several pools match, the first in iteration
        // order is used.
        currentLicensePool.first { licensePool ->
            licensePool.licenses.any { it.id == selectedLicense.id }
        }
    } else {
        currentLicensePool.first { licensePool ->
            licensePool.id == selectedLicense.id
        }
    }

    private fun findLicenseToActivate(
        activableLicenseItem: ActivableLicense,
        currentLicensePool: LicensePool
    ) = if (activableLicenseItem is ActivableLicense.License) {
        // Searches only the pool that findLicensePool picked because it holds this id, so for the
        // same list a match is present.
        currentLicensePool.licenses.first { activeLicense ->
            activeLicense.id == activableLicenseItem.id
        }
    } else {
        createEmptyLicense()
    }

    /**
     * Wraps the stored Login and Password values as they are, with nothing trimmed.
     */
    private fun createCredentials(
        loginState: LoginState
    ) = Credentials(
        loginState.login,
        loginState.password
    )

    /**
     * The defaults give blank credentials and Pending, which is the state before any input.
     */
    data class LoginState(
        val login: Login = Login(""),
        val password: Password = Password(""),
        val operation: OperationState = OperationState.Pending
    )

    data class ActivationState(
        val availableLicense: List<ActivableLicense> = listOf(),
        val selectedLicense: ActivableLicense? = null,
        val operation: OperationState = OperationState.Pending
    )

    /**
     * Pending means the input is incomplete, Ready means the action may start, InProgress means a
     * call is running, and Failed carries the reason.
     */
    sealed interface OperationState {
        data object Pending : OperationState
        data object Ready : OperationState
        data object InProgress : OperationState
        data class Failed(val errorType: ErrorType) : OperationState
    }

    sealed interface ErrorType {
        data object InvalidCredentials : ErrorType
        /**
         * errorCode is taken from the failure that SafeExecutor passes to onFailure.
         */
        data class Generic(val errorCode: Long) : ErrorType
    }

    /**
     * Company and Site entries are matched by pool id, and a License entry is matched by the id of
     * a HubLicense inside a pool.
     */
    sealed interface ActivableLicense {
        val id: String

        data class Company(
            override val id: String,
            val name: String
        ) : ActivableLicense

        data class License(
            override val id: String,
            val name: String,
            val totalQuantity: Int,
            val activeQuantity: Int
        ) : ActivableLicense

        data class Site(
            override val id: String,
            val name: String
        ) : ActivableLicense
    }
}
