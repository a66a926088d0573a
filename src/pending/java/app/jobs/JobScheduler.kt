/*
 * Runs one scan per trigger and suspends until that scan reports back. process builds a ScanConfig
 * whose type follows the trigger and whose depth comes from the scheduled scan controller. It then
 * requests the scan from ScanController and waits for a report on its finishedSubject. A
 * single-fire guard lets the first of report or coroutine cancellation win, after which one
 * cleanup handler calls cancelScan and disposes the subscription.
 */
package app.jobs

import antivirus.ScanController
import antivirus.ScheduledScanController
import app.inject2.DependencyProvider
import app.scan7.ScanConfig
import app.scan7.ScanReason
import app.scan7.ScanReport
import app.trigger.ScanTrigger
import http.ResponseListener
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.suspendCancellableCoroutine
import net.alvotec.Processor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

class JobScheduler : Processor, DependencyProvider {

    override suspend fun process(trigger: ScanTrigger) {
        createJobInfo(trigger).awaitJobCompletion()
    }

    /**
     * Returns the scheduled scan controller's scan interval, which createJobInfo uses as the scan
     * depth.
     */
    private suspend fun countPending(): Int {
        val controller = observeDependency(ScheduledScanController::class.java).await()
        return controller.getScanInterval()
    }

    private suspend fun createJobInfo(trigger: ScanTrigger): ScanConfig {
        return ScanConfig.builder()
            .setScanType(
                when (trigger) {
                    ScanTrigger.ON_DEMAND -> ScanReport.ScanType.ON_DEMAND
                    ScanTrigger.SCHEDULED -> ScanReport.ScanType.SCHEDULED
                    ScanTrigger.ON_CHARGER -> ScanReport.ScanType.SCAN_WHILE_CHARGING
                    ScanTrigger.ON_IDLE -> ScanReport.ScanType.ON_IDLE
                }
            )
            .setDepth(countPending())
            .build()
    }

    private suspend fun ScanConfig.awaitJobCompletion() {
        val controller = observeDependency(ScanController::class.java).await()

        suspendCancellableCoroutine<ScanReport> { continuation ->

            val resumed = AtomicBoolean(false)
            // Holds the outcome, null for a report or the cause for a cancellation, so a handler
            // registered later still receives it.
            val cause: AtomicReference<Throwable?> = AtomicReference(null)
            var onError: ((Throwable?) -> Unit)? = null

            // Runs only for the first of response or cancellation, then notifies the completion handler.
            fun resumeOnce(throwable: Throwable?, action: () -> Unit) {
                if (resumed.compareAndSet(false, true)) {
                    cause.set(throwable)
                    action()
                    onError?.invoke(throwable)
                }
            }

            val listener = object : ResponseListener {
                override fun onResponse(response: Any?) = resumeOnce(null) {
                    // A cancelled continuation also counts as completed, so this skips resuming
                    // one that was cancelled before the cancellation handler was installed.
                    if (continuation.isCompleted) return@resumeOnce
                    continuation.resume(response as ScanReport)
                }

                override fun onError(callback: (Throwable?) -> Unit) {
                    if (onError != null) error("Completion handler can be set only once.")
                    onError = callback
                    // Covers a report that arrived during requestScan, before this handler
                    // existed, so cleanup still runs.
                    if (resumed.get()) callback(cause.get())
                }
            }

            // Subscribed before requestScan so that a report published during the request is not
            // missed.
            val disposable = controller.finishedSubject.subscribe { listener.onResponse(it) }
            controller.requestScan(this)
            listener.onError {
                controller.cancelScan(ScanReason.BY_USER)
                disposable.dispose()
            }

            // The action is empty because the continuation is already cancelled, but routing
            // through resumeOnce still triggers the cleanup handler.
            continuation.invokeOnCancellation { resumeOnce(it) {} }
        }
    }
}
