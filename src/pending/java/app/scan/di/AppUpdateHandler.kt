/*
 * On activation, a coroutine launched in the given scope fetches the app's install or update state
 * once. A first start or a version change is logged and recorded as an analytics event. The same
 * state then goes to a reporter that unregisters the matching event-bus handler. A restart
 * produces no log, event or unregistering, and the analytics step always finishes before the
 * reporter runs, since both happen in order in one coroutine.
 */
package app.scan.di

import analytics.EventBusProxy
import app.events3.EventKeys
import app.feature.ActivationListener
import app.inject2.DependencyProvider
import app.update4.AppUpdateState
import app.update4.AppVersionChecker
import app.wizard.WizardLog
import com.quanorix.logger.Type
import com.quanorix.logger.loggerv2.Logger
import coroutines.await
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import telemetry.AnalyticsEvent

class AppUpdateHandler(
    private val updateSource: AppVersionChecker,
) : ActivationListener {

    private val reporter = UpdateStateReporter()

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // The checker is queried once per activation, so each further activate call launches
            // another check.
            val state = updateSource.getResult()
            when (state) {
                is AppUpdateState.StartedForFirstTime -> reportInstalled()
                is AppUpdateState.Updated -> reportUpdated(
                    lastVersion = state.fromVersion,
                    currentVersion = state.toVersion,
                )
                AppUpdateState.Restarted -> Unit
            }
            // This also suspends until the event bus dependency resolves, keeping the coroutine
            // alive until then.
            reporter.invoke(state)
        }

    }

    /**
     * The coroutine follows the scope passed to activate, and nothing here cancels it.
     */
    override fun deactivate() {
        super.deactivate()
    }

    private fun reportInstalled() {
        Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor::class.java)
            .log("AI: ")
        WizardLog.newPageLog()
            .logEvent(AnalyticsEvent.APPLICATION_INSTALLED)
    }

    private fun reportUpdated(lastVersion: Int, currentVersion: Int) {
        Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor::class.java)
            .set("Last version", lastVersion)
            .set("Current version", currentVersion)
            .log("AU: ")
        // Only the previous version goes into the analytics parameter, so an update from 41 to 42
        // records "41"; the current version reaches only the verbose log.
        val log = WizardLog.newPageLog()
            .withParam(
            "APPLICATION_UPDATED",
            value = lastVersion.toString(),
        )
        log.logEvent(AnalyticsEvent.APPLICATION_UPDATED)
    }

    // Forwards the install/update state to the event bus once it is available.
    private class UpdateStateReporter : suspend (AppUpdateState) -> Unit, DependencyProvider {
        override suspend fun invoke(state: AppUpdateState) {
            // This waits for the bus even for a Restarted state, which then does nothing.
            val eventBus = dep(EventBusProxy::class.java).await()
            when (state) {
                is AppUpdateState.StartedForFirstTime -> {
                    eventBus.unregisterHandler(
                        eventKey = EventKeys.applicationAlreadyInstalled,
                    )
                }

                is AppUpdateState.Updated -> {
                    eventBus.unregisterHandler(
                        eventKey = EventKeys.applicationAlreadyUpdated,
                    )
                }

                else -> Unit
            }
        }

    }
}
