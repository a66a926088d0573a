/*
 * Supplies push registration data through a suspending Producer: each provide call asks the
 * AuthPresenter anew and falls back to PnsRegistration.NotAvailable when nothing comes back.
 */
package app.injection4

import app.auth4.AuthPresenter
import app.callback.Producer
import com.quanorix.core.pushmessaging.universal.PnsRegistration

class PushMessageSourceFactory {
    fun createSource(authPresenter: AuthPresenter): Producer = PushMessageSource(authPresenter)

    private class PushMessageSource(
        private val authPresenter: AuthPresenter,
    ) : Producer {
        override suspend fun provide(): Any? {
            // A null result from pollAfterDelay skips createProvider.
            val pushIdData = authPresenter.pollAfterDelay()?.createProvider()

            return if (pushIdData != null) {
                pushIdData
            } else {
                PnsRegistration.NotAvailable
            }
        }
    }
}
