package com.quanorix.feature.pelnero.ui.tv.viewmodel

import unnamed.SubmitLogin

// Submits the entered login and moves the login screen on according to the result
class LoginSubmitCollector(
    private val model: SelectLoginViewModel,
    private val login: String
) {
    /**
     * Accepted hands control to onLoginAccepted; Rejected only sets the login state to Rejected.
     */
    suspend fun runBody() {
        val submitLogin = SelectLoginViewModel.getSubmitLogin(model)
        when (
            submitLogin.submit(
                login
            )
        ) {
            SubmitLogin.Result.Accepted -> SelectLoginViewModel.onLoginAccepted(model)
            SubmitLogin.Result.Rejected -> SelectLoginViewModel.getMutableLoginState(model).value = SelectLoginViewModel.LoginState.Rejected
        }
    }
}
