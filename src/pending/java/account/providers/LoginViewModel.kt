/*
 * Holds the login form state for an application associated with an account, and forwards every
 * ActivationHandler call to the injected delegate. The form starts with an empty e-mail and
 * password in the InputsRequired phase and carries the constructor's isFreemiumAllowed flag. The
 * block handed to launchState swaps in the associated account's e-mail and keeps the password
 * already held in the state. fetchAccountId throws when no account is associated.
 */
package account.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.credentials2.Credentials
import app.credentials2.Email
import app.credentials2.Password
import app.keys.KeyProvider
import app.licensing.logging.Logger2
import app.login.EmailValidator
import app.login.PasswordValidator
import accountsettings.SettingsHolder
import app.login.result.EmptyValue
import app.login.usecase.LoginUseCase
import app.login.validation.CredentialsValidator
import app.rules2.ActivationHandler
import app.stateflow.launchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LoginViewModel(
    private val accountId: String,
    private val accountRepository: AssociationStatusReader,
    private val configRepository: SettingsHolder,
    private val analytics: KeyProvider,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator,
    private val loginUseCase: LoginUseCase,
    private val credentialsValidator: CredentialsValidator,
    private val featureFlags: Logger2,
    private val isFreemiumAllowed: Boolean,
    private val delegate: ActivationHandler,
) : ViewModel(),
    ActivationHandler by delegate {
    /**
     * Empty e-mail and password values give the form a value before the account lookup replaces
     * the e-mail.
     */
    private val inputsFlow: MutableStateFlow<UiState> =
        MutableStateFlow(
            UiState(
                credentialsInputs = Credentials(Email(""), Password("")),
                state = UiState.LoginPhase.InputsRequired,
                isFreemiumAllowed = isFreemiumAllowed
            )
        )
    private val inputsJob: StateFlow<UiState> =
        inputsFlow.launchState(viewModelScope) {
            // Prefills the e-mail with the account the application is associated with
            inputsFlow.update {
                // update may rerun this lambda when the value changes concurrently, so the status
                // fetch can happen more than once.
                val accountId = fetchAccountId()
                // Copying keeps the current password, so a password already typed stays while only
                // the e-mail becomes the associated account.
                it.copy(credentialsInputs = Credentials(accountId, it.credentialsInputs.password))
            }
        }
    private val resultFlow: MutableStateFlow<EmptyValue> = MutableStateFlow(EmptyValue)
    private val resultStateFlow: StateFlow<EmptyValue> = resultFlow.asStateFlow()

    /**
     * Returns the associated account's e-mail; any other status throws IllegalStateException
     * through error, with no fallback address.
     */
    private suspend fun fetchAccountId(): Email =
        when (val status = accountRepository.fetchStatus()) {
            is AssociationStatus.AssociatedWithAccount -> status.userName
            else -> error("Application is not associated with an account")
        }

    data class UiState(
        val credentialsInputs: Credentials,
        val state: LoginPhase,
        val isFreemiumAllowed: Boolean
    ) {
        sealed interface LoginPhase {
            data object InputsRequired : LoginPhase
        }
    }
}
