/*
 * A view model for a key-based activation screen that keeps one MutableStateFlow of UiState and
 * exposes it as uiState, which loads the associated account's user name and the country list when
 * collection starts. Input changes either ask for a key or validate the current attributes and
 * then start a login. The login turns the attributes into rule entries and passes them with the
 * key to the lookup service. The result either opens attribute entry with the returned missing
 * set, or binds a KeyActivationScreen step. Failures become an error message or send the user back
 * to key entry.
 */
package login

import activation.ActivationKey
import activation6.ActivationResult
import activation6.RegistrationAttributeType
import activation6.RuleEntry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import destinations.ActivationStep
import app.pelnero.activation.KeyActivationScreen
import errors.ErrorMessage
import keys.KeyProvider
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.Converter
import locale.CountryInfo
import callfilter.lookup.CallFilterStateLoader
import outcome.catching
import app.association4.AssociationStatusReader
import app.rules2.ActivationHandler
import stateflow.stateInOnStart
import app.activation4.ActivationStatus
import user.UserName

/**
 * ActivationHandler members are implemented by delegation to store, so the view model can be
 * passed wherever an ActivationHandler is expected.
 */
internal class LoginViewModel(
    private val accountRepository: AssociationStatusReader,
    private val keyProvider: KeyProvider,
    private val attributesLoader: Converter,
    private val loginService: CallFilterStateLoader,
    private val store: ActivationHandler,
) : ViewModel(), ActivationHandler by store {

    /**
     * Starts in InProgressState with no key and no countries, and stays there until refreshAccount
     * replaces account, countries and state.
     */
    private val stateFlow = MutableStateFlow(
        UiState(
            account = null,
            key = null,
            validity = ActivationStatus.Valid, countries = persistentListOf(),
            state = UiState.LoginState.InProgressState
        )
    )

    // Account and countries are refreshed once the state starts being collected.
    val uiState = stateFlow.stateInOnStart(viewModelScope) { refreshAccount() }

    /**
     * A null or blank key only switches to key entry. Otherwise the login starts only when every
     * attribute passes validation, and validation itself writes the resulting state.
     */
    fun onInputChanged() {
        val state = uiState.value
        if (state.key.isNullOrBlank()) {
            stateFlow.update { it.copy(state = UiState.LoginState.EnterKeyState) }
        } else {
            if(validateAttributes(state.attributes)){
                startLogin()
            }
        }
    }

    /**
     * Attributes whose value is null are dropped. Each typeKey is resolved through
     * RegistrationAttributeType.fromValue, and the value is cast to Boolean or String to match
     * that type, so a value of the other type throws ClassCastException. Collecting into a set
     * removes equal entries.
     */
    private suspend fun performLogin(key: String, attributes: List<UiState.Attribute>): ActivationResult {
        val ruleEntries = attributes
            .filter { it.value != null }
            .map { attr ->
                when (val type = RegistrationAttributeType.fromValue(attr.typeKey)) {
                    is RegistrationAttributeType.BooleanRule -> RuleEntry(type, attr.value as Boolean)
                    is RegistrationAttributeType.StringRule -> RuleEntry(type, attr.value as String)
                }
            }

        return loginService.lookup(ActivationKey(key), ruleEntries.toSet())
    }

    /**
     * With an empty list, all() is true, so the state becomes ActivationReadyState and the method
     * returns true.
     */
    private fun validateAttributes(attributes: List<UiState.Attribute>): Boolean {

        val validatedAttributes = attributes.map { attr ->
            attr.copy(isValid = isAttributeValid(attr))
        }.toPersistentList()

        val allValid = validatedAttributes.all { it.isValid }

        stateFlow.update { old ->
            old.copy(
                attributes = validatedAttributes,
                state = if (!allValid) {
                    UiState.LoginState.EnterAttributesState
                } else {
                    UiState.LoginState.ActivationReadyState
                }
            )
        }

        return allValid
    }

    private suspend fun refreshAccount() {
        // Only an account association yields a user name. Any other status leaves account null.
        val askUserName = when (val status = accountRepository.fetchStatus()) {
            is AssociationStatus.AssociatedWithAccount -> status.userName
            else -> null
        }

        stateFlow.update {
            // MutableStateFlow.update can rerun its lambda when another update races it, so
            // convert may be called more than once per refresh.
            val attributesLoader = attributesLoader.convert()
            it.copy(
                account = askUserName,
                countries = attributesLoader.toPersistentList(),
                state = when {
                    uiState.value.key.isNullOrBlank() -> UiState.LoginState.EnterKeyState
                    else -> UiState.LoginState.ActivationReadyState
                }
            )
        }.run {
            // The receiver of run is the Unit result of update; this block only re-checks the key
            // after the new state is written, so a key already present goes straight on to
            // validation and possibly a login.
            if(!uiState.value.key.isNullOrBlank()) {
                onInputChanged()
            }
        }
    }

    /**
     * Examples: a null value passes only if the attribute is optional. A required false fails and
     * true passes. A string passes when there is no regex; otherwise the regex must match the
     * whole string.
     */
    private fun isAttributeValid(attribute: UiState.Attribute): Boolean {
        return when (val value = attribute.value) {
            null -> !attribute.isRequired
            is Boolean -> value || !attribute.isRequired
            else -> attribute.validation?.matches(value as String) ?: true
        }
    }

    /**
     * The returned missing set replaces all current attributes, taking its default values, with
     * isValid left at its default of true.
     */
    private fun applyAttributes(attributes: ActivationResult.Success) {
        stateFlow.update {
            it.copy(
                attributes = attributes.missingSet.map { attr ->
                    UiState.Attribute(
                        typeKey = attr.type.value,
                        value = attr.defaultValue,
                        isRequired = attr.isRequired,
                        validation = attr.validation
                    )
                }.toPersistentList(),
                state = UiState.LoginState.EnterAttributesState
            )
        }
    }

    fun startLogin() {
        viewModelScope.launch {
            stateFlow.update {
                it.copy(state = UiState.LoginState.InProgressState)
            }

            catching {
                // key!! requires a key to be set. onInputChanged only calls startLogin after
                // checking that the key is not blank.
                val result = performLogin(uiState.value.key!!, uiState.value.attributes)
                when (result) {
                    is ActivationResult.ConfirmationRequired -> {
                        stateFlow.update {
                            it.copy(
                                state = UiState.LoginState.ActivationReadyState
                            )
                        }
                        // The state is set back to ActivationReady before binding the confirmation
                        // step.
                        bind(KeyActivationScreen::class, ActivationStep.CONFIRMATION)
                    }

                    is ActivationResult.Success -> {
                        applyAttributes(result)
                    }

                    is ActivationResult.LoginRequired -> {
                        stateFlow.update {
                            it.copy(
                                state = UiState.LoginState.ActivationReadyState
                            )
                        }
                        // This is the same as the confirmation case, but it binds the LOG_IN step.
                        bind(KeyActivationScreen::class, ActivationStep.LOG_IN)
                    }
                }
            }.transform { error ->
                val status = ActivationStatus.fromCode(error.errorCode) ?: ActivationStatus.Valid
                // Codes that ActivationStatus does not recognise count as Valid and show a message
                // from keyProvider. A recognised non-Valid status returns the user to key entry
                // instead.
                val ls = when (status) {
                    ActivationStatus.Valid -> UiState.LoginState.ErrorState(keyProvider.errorMessageFor(error.errorCode))
                    else -> UiState.LoginState.EnterKeyState
                }
                // validity is stored in both cases, so a later successful call does not reset it
                // to Valid.
                stateFlow.update {
                    it.copy(
                        validity = status,
                        state = ls
                    )
                }
            }
        }
    }

    data class UiState(
        val account: UserName?,
        val key: String?,
        val validity: ActivationStatus,
        val attributes: PersistentList<Attribute> = persistentListOf(),
        val countries: PersistentList<CountryInfo>,
        val state: LoginState
    ) {
        /**
         * toString is overridden so logs show short state names.
         */
        sealed interface LoginState {
            data object ActivationReadyState : LoginState {
                override fun toString(): String = "ActivationReady"
            }

            data object EnterKeyState : LoginState {
                override fun toString(): String = "EnterKey"
            }

            data object EnterAttributesState : LoginState {
                override fun toString(): String = "EnterAttributes"
            }

            data object InProgressState : LoginState {
                override fun toString(): String = "InProgress"
            }

            data class ErrorState(val errorMessage: ErrorMessage) : LoginState {
                override fun toString(): String = "Error(errorMessage=$errorMessage)"
            }
        }

        /**
         * typeKey holds the RegistrationAttributeType value string, and value is expected to be a
         * Boolean, a String or null. isValid stays true until validateAttributes recomputes it.
         */
        data class Attribute(
            val typeKey: String,
            val value: Any? = null,
            val isValid: Boolean = true,
            val isRequired: Boolean = false,
            val validation: Regex? = null
        )
    }
}
