/*
 * Connects a biometric authentication prompt to a BiometricInteractor. It exposes the interactor's
 * flows and the prompt configuration from the settings as read-only properties. Callbacks from
 * AuthHelper and dialog button clicks become interactor emissions, each launched in
 * viewModelScope. The nested callback and listener classes hold this ViewModel through a
 * WeakReference, so they do not keep it alive and they drop events once it is gone. Result, error
 * and success callbacks are also dropped while isPromptActive is false. Lazy fields create the
 * helper and the listeners on first use.
 */
package app.prompt

import android.content.DialogInterface
import androidx.biometric.AuthenticationRequest.Biometric.Fallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthError
import auth.AuthHelper
import auth.AuthenticatorsUtil
import auth.CryptoConfig
import biometric.BiometricInteractor
import biometric.BiometricSettings
import crypto.AuthResult
import crypto.CryptoObject
import crypto.PromptInfo
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class BiometricPromptViewModel(
    private val settings: BiometricSettings,
    private val interactor: BiometricInteractor
) : ViewModel() {

    /**
     * Created on the first read of authHelper, with a callback that holds this ViewModel only
     * weakly.
     */
    private val authHelperLazy: Lazy<AuthHelper> =
        lazy { AuthHelper(BiometricAuthCallback(this)) }

    private val positiveListenerLazy: Lazy<DialogInterface.OnClickListener> =
        lazy { PositiveClickListener(this) }

    private val negativeListenerLazy: Lazy<DialogInterface.OnClickListener> =
        lazy { NegativeClickListener(this) }

    private val attemptCounter = AtomicInteger()

    val authHelper: AuthHelper
        get() = authHelperLazy.value

    val primaryFlow : Flow<*>
        get() = interactor.primaryFlow

    val secondaryFlow : Flow<Boolean>
        get() = interactor.secondaryFlow

    val tertiaryFlow: Flow<*>
        get() = interactor.tertiaryFlow

    val cryptoConfig: CryptoConfig?
        get() = interactor.cryptoConfig

    /**
     * Derives a result type from the allowed authenticators: 2 when biometric is allowed without
     * device credential, otherwise -1. For example, biometric alone gives 2, and biometric
     * together with device credential gives -1.
     */
    private val authStatus : Int
        get() {
            val allowedAuthenticators = settings.allowedAuthenticators
            return if (AuthenticatorsUtil.hasBiometric(allowedAuthenticators)
                && !AuthenticatorsUtil.hasDeviceCredential(allowedAuthenticators)) {
                2
            } else {
                -1
            }
        }

    val title: CharSequence?
        get() {
            strings
            return null
        }

    val subtitle: CharSequence?
        get() {
            strings
            return null
        }

    val promptAppearance : CryptoObject?
        get() {
            return settings.crypto
        }

    val allowedAuthenticators : Int
        get() = settings.allowedAuthenticators

    val strings : PromptInfo?
        get() = settings.promptInfo

    val fallback : Fallback?
        get() = jq0.e0_2.R0(fallbacks) as Fallback?

    val fallbacks : List<*>
        get() = settings.fallbacks

    val negativeText : CharSequence?
        get() {
            strings
            return null
        }

    val authErrorFlow: Flow<AuthError?>
        get() = interactor.authErrorFlow

    val authResultFlow: Flow<AuthResult?>
        get() = interactor.authResultFlow

    val isPromptActive: Boolean
        get() = interactor.isPromptActive

    val suppressErrors: Boolean
        get() = settings.suppressErrors

    /**
     * True only when fallback is a Fallback.b_2; a null fallback or any other subtype gives false.
     */
    val hasOptionFallback: Boolean
        get() = fallback is Fallback.b_2

    /**
     * Each emit method launches a coroutine in viewModelScope and returns without waiting. Work
     * that is still pending is cancelled when the ViewModel is cleared.
     */
    fun emitAuthError(value: AuthError?) {
        viewModelScope.launch {
            interactor.emitAuthError(value)
        }
    }

    fun emitAuthResult(value: AuthResult?) {
        viewModelScope.launch {
            interactor.emitAuthResult(value)
        }
    }

    fun emitAuthHelp(value: CharSequence?) {
        viewModelScope.launch {
            interactor.emitAuthHelp(value)
        }
    }

    fun emitIsCanceled() {
        viewModelScope.launch {
            interactor.emitIsCanceled()
        }
    }

    fun emitIsConfirmed() {
        viewModelScope.launch {
            interactor.emitIsConfirmed()
        }
    }

    fun emitIsAuthenticationSucceeded() {
        viewModelScope.launch {
            interactor.emitIsAuthenticationSucceeded()
        }
    }

    /**
     * Reads fallback once into a local so that the smart casts in the when apply. Only b_2 and a_2
     * supply text; anything else yields null.
     */
    val fallbackText: CharSequence?
        get() {
            val fallback = fallback
            return when (fallback) {
                is Fallback.b_2 -> fallback.a()
                is Fallback.a_2 -> fallback.a()
                else -> null
            }
        }

    class BiometricAuthCallback(
        viewModel: BiometricPromptViewModel
    ) : AuthHelper.Callback() {

        /**
         * The weak reference lets the ViewModel be garbage-collected while the helper still holds
         * this callback; after that, every handler does nothing.
         */
        private val viewModelRef: WeakReference<BiometricPromptViewModel> =
            WeakReference(viewModel)

        override fun onHelp(value: CharSequence?) {
            val viewModel = viewModelRef.get()
            viewModel?.emitAuthHelp(value)
        }

        override fun onAcquired(value: AuthResult) {
            val viewModel = viewModelRef.get()

            // Results that arrive while no prompt is active are dropped.
            if (viewModel != null && viewModel.isPromptActive) {
                var type = value
                val flags = value.authFlags

                // An unknown result type is replaced by the one derived from the allowed authenticators.
                if (flags == -1) {
                    // For example, flags of -1 with biometric-only authenticators produce
                    // AuthResult(crypto, 2).
                    val authStatus = viewModel.authStatus
                    type = AuthResult(value.crypto, authStatus)
                }

                viewModel.emitAuthResult(type)
            }
        }

        override fun onError(errorCode: Int, errString: CharSequence?) {
            val viewModel = viewModelRef.get()

            // Errors are dropped when suppressErrors is set or no prompt is active, so no
            // AuthError reaches the interactor in those cases.
            if (viewModel != null && !viewModel.suppressErrors && viewModel.isPromptActive) {
                val value = AuthError(errorCode, errString)
                viewModel.emitAuthError(value)
            }
        }

        override fun onSucceeded() {
            val viewModel = viewModelRef.get()

            // Success is forwarded only while a prompt is active.
            if (viewModel != null && viewModel.isPromptActive) {
                viewModel.emitIsAuthenticationSucceeded()
            }
        }
    }

    class PositiveClickListener(
        viewModel: BiometricPromptViewModel
    ) : DialogInterface.OnClickListener {

        /**
         * Held weakly, so a click that arrives after the ViewModel has been collected does
         * nothing.
         */
        private val viewModelRef = WeakReference(viewModel)

        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            val viewModel = viewModelRef.get()
            viewModel?.emitIsConfirmed()
        }

    }

    class NegativeClickListener(
        viewModel: BiometricPromptViewModel
    ) : DialogInterface.OnClickListener {

        private val viewModelRef: WeakReference<BiometricPromptViewModel> = WeakReference(viewModel)

        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            // Cancel clicks go to emitIsCanceled, while PositiveClickListener sends confirm clicks
            // to emitIsConfirmed.
            viewModelRef.get()?.emitIsCanceled()
        }

    }

}
