/*
 * Runs enrollment against a server URL and exposes its progress as a StateFlow of ViewState.
 * enroll stores the URL, shows ConnectingState and routes the outcome through handleEnrollResult.
 * A failure code of -10 leads to a fetch of the server's certificates, which ends as Failed with
 * InvalidCertificates. From there, showUntrustedCertificates displays that list, and
 * acceptCertificates passes it to trustCertificates and then calls retry with lastServerUrl.
 */
package com.quanorix.next.feature.enrollment.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.cert.X509Certificate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.CertificateManager
import unnamed.CertificatesResult
import unnamed.EnrollmentManager
import unnamed.EnrollmentResult
import unnamed.ServerError
import unnamed.ServerUrl
import unnamed.dc1

@HiltViewModel
internal class EnrollUsingServerUrlViewModel @Inject constructor(
    private val enrollment: EnrollmentManager,
    private val certificates: CertificateManager
) : ViewModel() {

    private val disposables = dc1()

    /**
     * Only enroll sets this, so calling retry, or reaching the certificate lookup, before any
     * enroll throws UninitializedPropertyAccessException.
     */
    lateinit var lastServerUrl: ServerUrl

    private val mutableState = MutableStateFlow<ViewState>(ViewState.IdleState)

    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    override fun onCleared() {
        super.onCleared()

        disposables.j()
    }

    sealed interface ViewState {
        data class Failed(val error: EnrollmentError) : ViewState
        data class CertificateDetail(val untrusted: List<X509Certificate>) : ViewState
        object ConnectingState : ViewState
        object IdleState : ViewState
        object EnrolledState : ViewState
        object Cancelled : ViewState
    }

    sealed interface EnrollmentError {
        data class Generic(val errorCode: Int) : EnrollmentError
        data class WithDetail(val serverError: ServerError) : EnrollmentError
        data class InvalidCertificates(val untrusted: List<X509Certificate>) : EnrollmentError
    }

    fun cancelEnrollment() {
        disposables.e()

        setState(ViewState.Cancelled)
    }

    fun enroll(serverUrl: ServerUrl) {
        // Stored first so that handleErrorCode and retry can reuse the same URL later.
        lastServerUrl = serverUrl

        setState(ViewState.ConnectingState)

        disposables.a(enrollment.enroll(serverUrl).N(::handleEnrollResult))
    }

    /**
     * Reads the list from the current state. Only CertificateDetail, or Failed holding
     * InvalidCertificates, return a list; every other state throws IllegalStateException.
     */
    fun getUntrustedCertificates(): List<X509Certificate> = when (val value = state.value) {
        is ViewState.CertificateDetail -> value.untrusted
        is ViewState.Failed -> {
            when (val error = value.error) {
                is EnrollmentError.InvalidCertificates -> error.untrusted
                else -> throw IllegalStateException()
            }
        }

        else -> error("Certificate can be trusted only when untrusted was returned")
    }

    fun setState(viewState: ViewState) {
        // The state changes only once this coroutine runs, not on return. A value equal to the
        // current one is not emitted again.
        viewModelScope.launch {
            mutableState.emit(viewState)
        }
    }

    private fun handleUrlResult(result: CertificatesResult) {
        if (result.isSuccessful) {
            // A successful fetch is still reported as Failed, carrying the certificates so the
            // user can choose to trust them. The !! throws if a success has a null list.
            setState(
                ViewState.Failed(
                    EnrollmentError.InvalidCertificates(
                        result.certificates!!
                    )
                )
            )
        } else {
            setState(ViewState.Failed(EnrollmentError.Generic(result.errorCode)))
        }
    }

    private fun handleEnrollResult(result: EnrollmentResult) {
        when (result) {
            // Only Failure codes go through handleErrorCode; a ServerFailure keeps its ServerError
            // detail for display.
            EnrollmentResult.Enrolled -> setState(ViewState.EnrolledState)
            is EnrollmentResult.Failure -> handleErrorCode(result.errorCode)
            is EnrollmentResult.ServerFailure -> setState(ViewState.Failed(EnrollmentError.WithDetail(result.serverError)))
        }
    }

    private fun handleErrorCode(type: Int) {
        if (-10 == type) { // certificate error: load the server's certificates
            disposables.a(certificates.getServerCertificates(lastServerUrl).N {
                handleUrlResult(it)
            })
        } else {
            setState(ViewState.Failed(EnrollmentError.Generic(type)))
        }
    }

    fun retry() {

        // Both error states restart enroll with the stored URL, which resets the state to
        // ConnectingState.
        when (state.value) {
            is ViewState.Failed -> enroll(lastServerUrl)

            is ViewState.CertificateDetail -> enroll(lastServerUrl)

            else -> error("Retry can be called only when error occurred")
        }

    }

    fun showUntrustedCertificates() {
        setState(ViewState.CertificateDetail(getUntrustedCertificates()))
    }

    fun acceptCertificates() {
        // This must be called while the state still holds the untrusted list, and retry must find
        // it in Failed or CertificateDetail.
        disposables.a(certificates.trustCertificates(getUntrustedCertificates()).N { retry() })
    }
}
