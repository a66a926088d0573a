/*
 * Builds the notification for a remotely initiated login and registers it on activation. The title
 * and text are formatted with a description read from the subscription store. The config is
 * local-scope only, has warning severity, carries a primary and a secondary action, and can be
 * dismissed.
 */
package app.loginui

import app.feature.ActivationListener
import app.defaults.Defaults
import app.loginids.CommonIds
import app.loginids.LoginIds
import app.notification5.Notification2
import app.notification5.ScopeLocal
import app.notification5.SeverityUnknown
import app.notification5.SeverityWarning
import app.notificationbuilder.ActionItem
import app.notificationbuilder.ActionRule
import app.notificationbuilder.NotificationBuilder
import app.notificationbuilder.NotificationRegistry
import app.notificationbuilder.StringLiteral
import app.notificationbuilder.setFormattedTexts
import app.notificationbuilder.setIcon
import app.subscription.SubscriptionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteLoginModule(
    private val registry: NotificationRegistry,
    private val config: SubscriptionStore,
) : ActivationListener {

    companion object {

        /**
         * A null formatArgument still yields a config, only without title and text.
         */
        fun buildLoginConfig(formatArgument: String?): Notification2 {
            val builder = NotificationBuilder(RemoteLoginModule::class)
            builder.setScopes(ScopeLocal)
            builder.setSeverity(SeverityWarning)

            // RemoteLogin
            formatArgument?.let {
                // Reached only for a non-null argument, which is passed as the format argument for
                // both the title and text ids.
                builder.setFormattedTexts(
                    LoginIds.REMOTE_LOGIN_TITLE,
                    LoginIds.REMOTE_LOGIN_TEXT,
                    it
                )
            }
            // The primary action's scope is a fixed string literal rather than a severity
            // constant.
            builder.addAction(
                ActionRule(
                    key = LoginIds.REMOTE_LOGIN_ACTION,
                    scope = StringLiteral("remotely_initiated_login_new_ui"),
                )
            )
            // The secondary action is an ActionItem, not an ActionRule like the primary one.
            builder.addAction(
                ActionItem(
                    key = LoginIds.REMOTE_LOGIN_SECONDARY_ACTION,
                    scope = SeverityUnknown,
                )
            )

            builder.setIcon(
                CommonIds.ICON,
            )
            builder.setDefaults(Defaults.STANDARD)
            builder.setDismissible()
            return builder.build()
        }
    }

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // The store description is read inside the coroutine, so it reflects the store at
            // launch time rather than at construction.
            registry.register(buildLoginConfig(config.describe()))
        }
    }


}
