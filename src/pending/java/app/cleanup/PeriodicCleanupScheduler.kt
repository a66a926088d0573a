/*
 * On activation, launches a coroutine in the caller's scope that builds a constrained seven-day
 * periodic request for PeriodicCleanupWorker and enqueues it with WorkManager under one fixed
 * unique name.
 */
package app.cleanup

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.feature.ActivationListener
import com.quanorix.next.feature.cleanup.PeriodicCleanupWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Schedules the periodic cleanup worker to run every 7 days, replacing any existing schedule.
 */
class PeriodicCleanupScheduler(private val workManager: WorkManager) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        // activate returns before the request is queued, and nothing is enqueued if the scope is
        // already cancelled.
        scope.launch {
            val constraints = Constraints.Builder()
                .d(true)
                .build()

            val request = PeriodicWorkRequest.Builder(
                PeriodicCleanupWorker::class.java,
                7L,
                TimeUnit.DAYS
            )
            .setConstraints(constraints)
            .build()

            // The fixed name keeps repeated activations to a single schedule, and REPLACE cancels
            // the existing work so the period restarts from this enqueue.
            workManager.enqueueUniquePeriodicWork(
                "periodic_cleanup",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }
    }
}
