/*
 * Registers coroutine-scoped actions and schedules them as unique WorkManager work keyed by the
 * action's source id, running ScheduledWorker with that id in its input data. register puts each
 * action in a shared synchronized set and keeps it there until its scope is cancelled; it then
 * cancels the unique work for that id and removes the entry. Enqueue calls on a registered action
 * fill a fresh ActionOptions through the caller's block and turn it into a one-time or periodic
 * request with matching constraints. cancelAction finds a registered action by id and launches its
 * stored block in that action's scope.
 */
package scheduler2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.quanorix.core.scheduler.android.ScheduledWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import scheduler.ActionSource
import scheduler.Resolver
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

class ActionScheduler(
    private val schedule: WorkManager,
) : Resolver {
    /**
     * Synchronized because coroutines launched by register add and remove entries concurrently;
     * since equality is by id, a second action with a known id fails add.
     */
    private val actions: MutableSet<RegisteredAction> by lazy {
        Collections.synchronizedSet(LinkedHashSet<RegisteredAction>())
    }

    override suspend fun register(source: ActionSource, scope: CoroutineScope, block: suspend () -> Unit): Resolver.RegisteredAction {
        val action = RegisteredAction(source.id(), scope, block)
        // The add runs inside the launched coroutine, so register returns before a duplicate is
        // detected, and the duplicate error surfaces in that coroutine, not to the caller.
        scope.launch {
            if (actions.add(action)) {
                // Keeps the action registered until the scope is cancelled
                try {
                    awaitCancellation()
                } finally {
                    // Runs on scope cancellation, so the unique work for this id is cancelled
                    // before the registration disappears.
                    cancelWork(action.id)

                    actions.remove(action)
                }
            } else {
                error("Action already registered: ${action.id}")
            }
        }
        return action
    }

    fun cancelWork(id: String) {
        schedule.cancelUniqueWork(id)
    }

    fun cancelAction(id: String): Boolean {
        // Returns false when no registered action has this id.
        val action = actions.firstOrNull { it.id == id } ?: return false
        action.scope.launch { action.job() }
        return true
    }

    fun replaceAction(id: String, initialDelay: Duration, config: ActionOptions) {
        // REPLACE drops any pending or running work under this id in favour of the new request.
        schedule.enqueueUniqueWork(id, ExistingWorkPolicy.REPLACE, buildOneTimeRequest(id, initialDelay, config))
    }

    fun replacePeriodicAction(id: String, initialDelay: Duration, interval: Duration, config: ActionOptions) {
        // KEEP leaves existing periodic work under this id untouched, so a new interval or options
        // take effect only if none is enqueued.
        schedule.enqueueUniquePeriodicWork(id, ExistingPeriodicWorkPolicy.KEEP, buildPeriodicRequest(id, initialDelay, interval, config))
    }

    internal fun buildOneTimeRequest(id: String, initialDelay: Duration, config: ActionOptions): OneTimeWorkRequest {
        val requestBuilder = OneTimeWorkRequest.Builder(ScheduledWorker::class.java)
        requestBuilder.setInputData(buildInputData(id))
        requestBuilder.setInitialDelay(initialDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        requestBuilder.setConstraints(buildConstraints(config))
        // Linear backoff of 10 000 ms grows with the attempt count, e.g. retries after 10 s, 20 s,
        // 30 s; one-time actions keep WorkManager's default.
        if (!config.oneTime) {
            requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000L, TimeUnit.MILLISECONDS)
        }

        return requestBuilder.build()
    }

    internal fun buildPeriodicRequest(
        id: String,
        initialDelay: Duration,
        interval: Duration,
        config: ActionOptions,
    ): PeriodicWorkRequest {
        // WorkManager raises intervals below its minimum periodic interval.
        val requestBuilder = PeriodicWorkRequest.Builder(ScheduledWorker::class.java, interval.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        requestBuilder.setInputData(buildInputData(id))
        requestBuilder.setInitialDelay(initialDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        requestBuilder.setConstraints(buildConstraints(config))
        if (!config.oneTime) {
            requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000L, TimeUnit.MILLISECONDS)
        }
        return requestBuilder.build()
    }

    /**
     * The id under this key is the only input data each request carries.
     */
    private fun buildInputData(id: String) = Data.Builder().putString("scheduled_action_id", id).build()

    private fun buildNetworkType(config: ActionOptions) =
        if (config.networkRequired) {
            NetworkType.CONNECTED
        } else {
            NetworkType.NOT_REQUIRED
        }

    /**
     * Battery-not-low follows deviceIdle and storage-not-low follows retained, alongside their own
     * flags.
     */
    private fun buildConstraints(config: ActionOptions): Constraints = Constraints.Builder()
        .setRequiresDeviceIdle(config.deviceIdle)
        .setRequiredNetworkType(buildNetworkType(config))
        .setRequiresCharging(config.charging)
        .setRequiresBatteryNotLow(config.deviceIdle)
        .setRequiresStorageNotLow(config.retained)
        .build()

    /**
     * Inner so enqueue calls reach the outer scheduler; equality and hash use only id, ignoring
     * scope and job.
     */
    private inner class RegisteredAction(val id: String, val scope: CoroutineScope, val job: suspend () -> Unit) :
        Resolver.RegisteredAction {
        override suspend fun enqueue(initialDelay: Duration, block: Resolver.ActionOptions.() -> Unit) {
            // A fresh options object per call, so flags from an earlier enqueue never carry over.
            val config = ActionOptions()
            block(config)
            replaceAction(id, initialDelay, config)
        }

        override suspend fun enqueuePeriodic(initialDelay: Duration, interval: Duration, block: Resolver.ActionOptions.() -> Unit) {
            val config = ActionOptions()
            block(config)
            replacePeriodicAction(id, initialDelay, interval, config)
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is RegisteredAction && other.id == this.id
        }

        override fun hashCode(): Int {
            return this.id.hashCode()
        }
    }

    /**
     * All flags start false; the setters shown only switch a flag on, never off.
     */
    class ActionOptions : Resolver.ActionOptions {
        var oneTime: Boolean = false
            private set
        var networkRequired: Boolean = false
            private set
        var charging: Boolean = false
            private set
        var deviceIdle: Boolean = false
            private set
        var retained: Boolean = false
            private set

        override fun setOneTime() {
            oneTime = true
        }

        override fun setNetworkRequired() {
            networkRequired = true
        }
    }
}
