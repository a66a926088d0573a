/*
 * Publishes the account carried by an AccountResult into the login view model's mutable login
 * state as AccountReceived.
 */
package com.quanorix.feature.pelnero.ui.tv.viewmodel

import unnamed.AccountResult

class AccountResultHandler(
    private val model: SelectLoginViewModel
) {
    fun handleResult(
        it: AccountResult
    ) {
        SelectLoginViewModel.getMutableLoginState(model).value = SelectLoginViewModel.LoginState.AccountReceived(
            it.account()
        )
    }
}
