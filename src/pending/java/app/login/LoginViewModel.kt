/*
 * Drives a QR-code login screen by mapping repository login states to the LoginState the UI shows.
 * Each retry signal, plus one emitted at start, resolves an API token and streams QR login states,
 * and a Success state then calls openWith with a logged-in outcome. An OperationException becomes
 * an Error state with a message from analytics. The result is shared through stateIn, starting at
 * Progress.
 */
package app.login

import account.tv.screens.LoginOutcome
import account.tv.screens.QrCodeLoginScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.Analytics
import app.flow8.OperationException
import app.messages.ErrorMessage
import app.token.AuthTokenProvider
import auth.qrcode.QrCode
import auth.qrcode.QrCodeLoginState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import navigation.Session
import qrlogin.QrCodeRepository

class LoginViewModel(
    private val qrRepository: QrCodeRepository,
    private val analytics: Analytics,
    private val tokenProvider: AuthTokenProvider,
    private val session: Session,
) : ViewModel(), Session by session {

    sealed interface LoginState {
        /** Loading, before a QR code is available. */
        data object Progress : LoginState

        /** QR code is ready to be shown for scanning. */
        data class LoginReady(val qrCode: QrCode) : LoginState

        /** Error with a message for the user. */
        data class Error(val errorMessage: ErrorMessage) : LoginState
    }

    /**
     * Each emission runs another full login pass in the collector below.
     */
    private val retrySignal = MutableSharedFlow<Unit>()

    val state = channelFlow {
        // Emit once on start so the login flow runs immediately.
        retrySignal.onStart { emit(Unit) }.collect {
            send(LoginState.Progress)
            val apiToken = tokenProvider.resolve().value
            // onEach forwards every state to the UI before filtering, so only Success reaches the
            // final collect. catch sits after both, so OperationException from upstream ends the
            // pass with an Error state, and any other exception is rethrown.
            qrRepository.resolve(apiToken).onEach { loginState ->
                send(loginState.toLoginState())
            }.filterIsInstance<QrCodeLoginState.Success>().catch { throwable ->
                if (throwable is OperationException) {
                    val errorMessage = analytics.messageFor(throwable.errorCode)
                    send(LoginState.Error(errorMessage))
                } else throw throwable
            }.collect {
                openWith(QrCodeLoginScreen::class, LoginOutcome.LOGGED_IN)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoginState.Progress)

    /**
     * Only LoginReady carries a QR code. Every other state, Success included, maps to Progress.
     */
    private fun QrCodeLoginState.toLoginState(): LoginState = when (this) {
        is QrCodeLoginState.LoginReady -> LoginState.LoginReady(qrCode)
        else -> LoginState.Progress
    }
}
