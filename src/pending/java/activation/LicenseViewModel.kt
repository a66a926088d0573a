package activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activation3.ActivationProcessor
import app.activation3.HubExecutor
import app.continuation.License
import app.continuation.LicenseGroup
import app.credentials2.Credentials
import app.credentials2.Login
import app.credentials2.Password
import app.flow8.OperationException
import app.flow8.collectSafely
import app.rules2.ActivationHandler
import app.ui.licensescreen.ActivateLicenseScreen
import app.ui.licensescreen.ActivationCompleted
import app.ui.licensescreen.ScreenTransition
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import license.api.GetLicensesRequest
import navigation.NavigationAction
import navigation.NavigationOptions
import navigation.NavigationState

/**
 * View model for logging in, selecting a license and activating it.
 *
 * @param api Service used to fetch the licenses available for the given credentials.
 * @param activator Submits the activation of the selected license.
 * @param repository Handler that all navigation calls are delegated to.
 */
public class LicenseViewModel(

    private val api: HubExecutor,

    private val activator: ActivationProcessor,

    private val repository: ActivationHandler
) : ViewModel(),
    ActivationHandler {
    /**
     * License groups returned by the last successful login, used during activation.
     */
    private val availableLicenses = mutableListOf<LicenseGroup>()

    /**
     * Mutable state of the login flow.
     */
    private val loginFlow: MutableStateFlow<LoginState> = MutableStateFlow(LoginState())

    /**
     * Read-only state of the login flow.
     */
    public val loginState: StateFlow<LoginState> = loginFlow.asStateFlow()

    /**
     * Mutable state of the activation flow.
     */
    private val activationFlow: MutableStateFlow<ActivationState> = MutableStateFlow(ActivationState())

    /**
     * Read-only state of the activation flow.
     */
    public val activationState: StateFlow<ActivationState> = activationFlow.asStateFlow()

    /**
     * Every ActivationHandler member forwards to repository. This class keeps no navigation state
     * of its own.
     */
    override val state: StateFlow<NavigationState>
        get() = repository.state

    override fun handleEvent(event: NavigationState) {
        repository.handleEvent(event)
    }

    override fun handleInput(input: KClass<*>) {
        repository.handleInput(input)
    }

    override fun handleAction(input: KClass<*>, action: NavigationOptions) {
        repository.handleAction(input, action)
    }

    override fun handleMessage(message: NavigationAction) {
        repository.handleMessage(message)
    }

    override fun release() {
        repository.release()
    }

    override fun handleOperation(action: NavigationAction, options: NavigationOptions) {
        repository.handleOperation(action, options)
    }

    /**
     * Returns the login flow to the ready state.
     */
    public fun resetLogin() {
        // Sets Ready without re-checking the fields, even if either is blank.
        loginFlow.update { it.copy(operation = OperationState.Ready) }
    }

    /**
     * Updates the login field and validates the current credentials snapshot.
     */
    public fun setLogin(login: String) {
        // Validation pairs the new login with the password already in state. Both must be
        // non-blank, so whitespace-only input stays Pending.
        loginFlow.update { state ->
            state.copy(
                login = Login(login),
                operation = validateCredentials(state.password.value, login)
            )
        }
    }

    /**
     * Updates the password field and validates the current credentials snapshot.
     */
    public fun setPassword(password: String) {
        loginFlow.update { state ->
            state.copy(
                password = Password(password),
                operation = validateCredentials(password, state.login.value)
            )
        }
    }

    /**
     * Parameter order is password first, then login.
     */
    private fun validateCredentials(password: String, login: String): OperationState {
        return if (login.isNotBlank() && password.isNotBlank()) {
            OperationState.Ready
        } else {
            OperationState.Pending
        }
    }

    /**
     * Logs in with the entered credentials and loads the licenses available to the account.
     */
    public fun loadLicenses() {
        viewModelScope.launch {
            loginFlow.updateAndGet {
                it.copy(operation = OperationState.InProgress)
            }
            // An OperationException raised inside this block is turned into Failed(Generic) with
            // its error code in transform below.
            collectSafely {
                // Built from the state current when the coroutine runs, not when loadLicenses was
                // called.
                val request: Credentials = buildRequest(loginFlow.value)
                // Any result other than Success is reported as invalid credentials, whatever its
                // cause.
                when (val result = api.execute(request)) {
                    is GetLicensesRequest.LicensesResult.Success -> {
                        // Groups are stored before navigating, so activate() on the license screen
                        // can find them.
                        setLicenses(result.licensePools)
                        handleOperation(ActivateLicenseScreen, ScreenTransition.Replace)
                        activationFlow.updateAndGet {
                            it.copy(availableLicense = toAvailableLicenses(result.licensePools))
                        }
                    }
                    else -> {
                        loginFlow.updateAndGet {
                            it.copy(operation = OperationState.Failed(ActivationError.InvalidCredentials))
                        }
                    }
                }
            }
            .transform { error: OperationException ->
                loginFlow.updateAndGet {
                    it.copy(operation = OperationState.Failed(ActivationError.Generic(error.errorCode)))
                }
            }
        }
    }

    private fun buildRequest(state: LoginState): Credentials {
        return Credentials(
            username = state.login,
            password = state.password
        )
    }

    /**
     * Replaces the stored license groups with the retrieved ones.
     */
    private fun setLicenses(licenses: List<LicenseGroup>) {
        // Replaces rather than merges. An empty result leaves no groups, and a later activate()
        // will then throw when matching.
        availableLicenses.clear()
        availableLicenses.addAll(licenses)
    }

    /**
     * Navigates to the license screen.
     */
    public fun requestLicenses() {
        handleOperation(ActivateLicenseScreen, ScreenTransition.Push)
    }

    /**
     * Updates the selected license or company/site for activation.
     */
    public fun selectLicense(selection: LicenseSelection) {
        // Any new selection clears a previous Failed or InProgress state.
        activationFlow.update {
            it.copy(selectedLicense = selection, operation = OperationState.Ready)
        }
    }

    private fun findGroupMatching(
        selection: LicenseSelection,
        collection: PersistentList<LicenseGroup>
    ): LicenseGroup {
        // Groups are searched in list order and the first match wins. A LicenseItem matches the
        // group containing a license with its id. A Site or Company matches the group's own id.
        for (item in collection) {
            if (selection is LicenseSelection.LicenseItem) {
                if (item.licenses.any { it.id == selection.id }) {
                    return item
                }
            } else if (item.id == selection.id) {
                return item
            }
        }
        // Also reached for an empty collection.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun findLicenseById(selection: LicenseSelection, group: LicenseGroup): License {
        // Site and Company selections target the whole group, so a placeholder license is passed
        // instead of a real one.
        val id = (selection as? LicenseSelection.LicenseItem)?.id ?: return emptyLicense()
        // Cannot miss when group came from findGroupMatching with the same LicenseItem id. For any
        // other group, first throws NoSuchElementException.
        return group.licenses.first { it.id == id }
    }

    /**
     * Opt-in is required because kotlin.time.Instant is experimental.
     */
    @OptIn(ExperimentalTime::class)
    private fun emptyLicense(): License {
        // Placeholder with blank text fields, zero quantities and a timestamp at epoch zero.
        return License(
            id = "",
            activationState = "",
            activationCode = "",
            name = "",
            kind = License.LicenseKind.NORMAL,
            procurementQuantity = 0,
            activeInstances = 0,
            lastRequest = Instant.fromEpochMilliseconds(0L)
        )
    }

    /**
     * Returns the activation flow to the ready state.
     */
    public fun resetActivation() {
        activationFlow.update { it.copy(operation = OperationState.Ready) }
    }

    /**
     * Submits the activation of the selected license.
     */
    public fun activate() {
        viewModelScope.launch {
            activationFlow.updateAndGet {
                it.copy(operation = OperationState.InProgress)
            }
            // Precondition: selectLicense must have run first. A null selection throws here,
            // before the guarded block, so it never becomes a Failed state.
            val selection = activationState.value.selectedLicense!!
            val groups = availableLicenses.toPersistentList()
            // Throws NoSuchElementException when no stored group matches. The selection must
            // therefore come from the groups kept by the last successful login.
            val targetGroup = findGroupMatching(selection, groups)
            collectSafely {
                val credentials = buildRequest(loginFlow.value)
                val license = findLicenseById(activationState.value.selectedLicense!!, targetGroup)
                activator.processActivation(credentials, targetGroup, license)
                handleMessage(ActivationCompleted)
            }.transform { error: OperationException ->
                activationFlow.updateAndGet {
                    it.copy(operation = OperationState.Failed(ActivationError.Generic(error.errorCode)))
                }
            }
        }
    }

    /**
     * Pending is the initial state and the state while either credential is blank. Ready allows
     * submitting, InProgress covers a running request, and Failed carries the reason.
     */
    public sealed interface OperationState {
        public data object Pending :
            LicenseViewModel.OperationState

        public data object Ready :
            LicenseViewModel.OperationState
        {

            override fun toString(): String = "Ready"
        }

        public data object InProgress :
            LicenseViewModel.OperationState
        {

            /**
             * Serialized form used by tests or debugging.
             */
            override fun toString(): String = "InProgress"
        }

        public data class Failed(
            val errorType: LicenseViewModel.ActivationError
        ) :
            LicenseViewModel.OperationState
        {

            /**
             * Serialized form used by tests or debugging.
             */
            override fun toString(): String = "Failed(errorType=$errorType)"
        }

    }

    /**
     * State of the license selection and activation.
     */
    public data class ActivationState(

        val availableLicense: List<License> = emptyList(),

        val selectedLicense: LicenseSelection? = null,

        val operation: LicenseViewModel.OperationState = OperationState.Pending
    )

    /**
     * Generic carries the code from an OperationException. InvalidCredentials covers a login
     * result that is not Success.
     */
    public sealed interface ActivationError {
        public data class Generic(
            val errorCode: Long
        ) :
            LicenseViewModel.ActivationError
        {

            /**
             * Serialized form used by tests or debugging.
             */
            override fun toString(): String = "Generic(errorCode=$errorCode)"
        }

        public data object InvalidCredentials :
            LicenseViewModel.ActivationError
        {

            /**
             * Serialized form used by tests or debugging.
             */
            override fun toString(): String = "InvalidCredentials"
        }

    }

    /**
     * Target the user selected for activation.
     */
    public sealed interface LicenseSelection {
        /**
         * Identifier of the target, either a license or company/site container.
         */
        public val id: String

        /**
         * A single license.
         */
        public data class LicenseItem(
            override val id: String,
            val name: String,
            val totalQuantity: Int,
            val activeQuantity: Int
        ) :
            LicenseViewModel.LicenseSelection
        {
            // Labelled "License" rather than "LicenseItem", so output matching on the class name
            // will not find it.
            override fun toString(): String = "License(id=$id, name=$name, totalQuantity=$totalQuantity, activeQuantity=$activeQuantity)"
        }

        /**
         * A site.
         */
        public data class Site(override val id: String, val name: String) : LicenseViewModel.LicenseSelection {
            override fun toString(): String = "Site(id=$id, name=$name)"
        }

        /**
         * A company.
         */
        public data class Company(override val id: String, val name: String) : LicenseViewModel.LicenseSelection {
            override fun toString(): String = "Company(id=$id, name=$name)"
        }

    }

    /**
     * Login form input and the state of the login request.
     */
    public data class LoginState(

        val login: Login = Login(""),

        val password: Password = Password(""),

        val operation: OperationState = OperationState.Pending
    )
}
