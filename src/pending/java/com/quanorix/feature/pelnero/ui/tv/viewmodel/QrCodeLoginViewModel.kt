/*
 * Turns a QR-code login stream into screen state for a TV: each generated code becomes
 * QrLoginGenerated, a success result navigates to LoginSucceeded with LoginStatus.SUCCESS, and an
 * ActivationException ends the stream with QrLoginError. QrLoginLoading shows until the first
 * state arrives.
 */
package com.quanorix.feature.pelnero.ui.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import unnamed.ActivationException
import unnamed.LoginStatus
import unnamed.LoginSucceeded
import unnamed.LoginViaQrCode
import unnamed.Navigator
import unnamed.QrCode
import unnamed.QrLoginResult

@HiltViewModel
class QrCodeLoginViewModel @Inject constructor(
    loginViaQrCode: LoginViaQrCode,
    private val navigator: Navigator,
) : ViewModel(), Navigator by navigator {
    /**
     * Called once at construction; the flow it returns is collected each time loginFlow starts.
     */
    private val qrLogin = loginViaQrCode()

    private val loginFlow = flow<QrLoginState> {
        qrLogin.collect {
            // A Success emits no state, so uiState keeps its last value while navigation happens.
            when (it) {
                is QrLoginResult.Success -> navigateFrom(LoginSucceeded, LoginStatus.SUCCESS)
                is QrLoginResult.Code -> emit(QrLoginState.QrLoginGenerated(it.qrCode))
            }
        }
    }
        .catch {
            // Emitting QrLoginError ends the stream; exceptions other than ActivationException are
            // rethrown.
            when (it) {
                is ActivationException -> {
                    // The error code is read but not used
                    it.errorCode
                    emit(QrLoginState.QrLoginError)
                }
                else -> throw it
            }
        }

    /**
     * WhileSubscribed() with no timeout stops collecting as soon as the last subscriber leaves.
     */
    val uiState = loginFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = QrLoginState.QrLoginLoading,
    )

    sealed interface QrLoginState {
        data class QrLoginGenerated(val qrCode: QrCode) : QrLoginState {
            override fun toString() = "QrCodeGenerated(qrCode=$qrCode)"
        }

        data object QrLoginLoading : QrLoginState {
            override fun toString() = "LoadingQr"
        }

        data object QrLoginError : QrLoginState {
            override fun toString() = "Error"
        }
    }
}
