/*
 * Builds the login screen's notification config and registers it with the notification registry
 * when the feature is activated. The companion's createConfig is a pure factory, so it can be
 * called without an instance. activate uses it to build a fresh config inside a coroutine on the
 * caller's scope.
 */
package app.loginui

import app.feature.ActivationListener
import app.defaults.Defaults
import app.loginids.CommonIds
import app.loginids.LoginIds
import app.notification5.Notification2
import app.notification5.ScopeGlobal
import app.notification5.ScopeLocal
import app.notification5.SeverityInfo
import app.notification5.SeverityUnknown
import app.notificationbuilder.ActionRule
import app.notificationbuilder.NotificationBuilder
import app.notificationbuilder.NotificationRegistry
import app.notificationbuilder.setIcon
import app.notificationbuilder.setTexts
import app.store.AppStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginScreenModule(
    private val registry: NotificationRegistry,
    appStore: AppStoreApi
) : ActivationListener {

    companion object {

        /**
         * Builds a fresh builder on each call, so every call yields a new config and shares no
         * state.
         */
        fun createConfig(): Notification2 {
            val builder = NotificationBuilder(LoginScreenModule::class)

            // LoginScreen
            builder.setScopes(ScopeGlobal, ScopeLocal)
            builder.setSeverity(SeverityInfo)
            builder.setTexts(
                LoginIds.LOGIN_SCREEN_TITLE,
                LoginIds.LOGIN_SCREEN_TEXT,
            )
            builder.addAction(
                ActionRule(
                    key = LoginIds.LOGIN_SCREEN_ACTION,
                    scope = SeverityUnknown,
                )
            )

            builder.setIcon(
                CommonIds.ICON,
            )
            builder.setDefaults(Defaults.STANDARD)
            // Marked sticky, unlike the dismissible remote login config.
            builder.setSticky()
            return builder.build()
        }
    }

    override fun activate(scope: CoroutineScope) {
        // Registration runs asynchronously, so activate returns before the config is registered.
        scope.launch {
            registry.register(createConfig())
        }
    }

}
