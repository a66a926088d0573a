/*
 * Writes verbose lifecycle logs tagged with AppRestartsDebugMonitor and, on start, records time
 * since boot before sending an application start count event. createPrimary formats SystemClock
 * uptime, logs it with "Starting", then waits in runPhase for an EventDispatcher dependency and
 * dispatches the event through it.
 */
package app.uptime

import android.os.SystemClock
import app.coroutine.awaitValue
import app.heartbeat.KeyedSource
import app.inject2.DependencyProvider
import com.quanorix.logger.Type
import com.quanorix.logger.loggerv2.Logger
import com.quanorix.commoncore.core.debug.AppRestartsDebugMonitor
import engagement.EventDispatcher
import engagement.EventTypes

public class UptimeReporter : KeyedSource, DependencyProvider {
    override suspend fun onRunning() {
        Logger.asType(Type.VERBOSE).set(AppRestartsDebugMonitor::class.java).log("Running")
    }

    override suspend fun createPrimary() {
        // Uptime excludes deep sleep; 90061000 ms formats as 01:01:01:01, and days wrap at 365.
        val uptimeMillis = SystemClock.uptimeMillis()
        // days:hours:minutes:seconds since boot
        val duration = "%02d:%02d:%02d:%02d".format(
            uptimeMillis /1000 / 24 / 60 / 60 % 365,
            uptimeMillis /1000 / 60 / 60 % 24,
            uptimeMillis /1000 / 60 % 60,
            uptimeMillis/1000 % 60
        )

        // The formatted uptime goes in as a named field, and this log is written before runPhase,
        // so it appears even if no dispatcher ever arrives.
        Logger.asType(Type.VERBOSE).set(AppRestartsDebugMonitor::class.java)
            .set("System up time", duration)
            .log("Starting")
        runPhase()
    }

    override suspend fun clearAll() {
        // Only logs, as onRunning does; the class holds no state to release.
        Logger.asType(Type.VERBOSE).set(AppRestartsDebugMonitor::class.java).log("Shutting down")
    }

    private suspend fun runPhase() {
        // Suspends until an EventDispatcher is provided, so createPrimary returns only after the
        // start count event.
        awaitValue(observeDependency(EventDispatcher::class.java))
            .dispatchEvent(EventTypes.applicationStartCountEvent)
    }

}
