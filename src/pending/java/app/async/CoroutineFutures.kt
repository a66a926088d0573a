/*
 * Bridges suspending blocks and Executor tasks to ListenableFuture results through FutureBridge
 * completers. collectAsync launches a coroutine in a new scope and routes its value, cancellation
 * or failure into the completer, and a completion listener cancels the Job. submitToExecutor
 * queues the block and shares an AtomicBoolean with a completion listener, so a task that starts
 * after the future is done skips its block.
 */
package app.async

import com.google.common.util.concurrent.ListenableFuture
import future.bridge.FutureBridge
import future.bridge.FutureBridge.Completer
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineFutures {
    @JvmStatic
    fun collectAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Any?
    ): ListenableFuture<Any?> =
        FutureBridge.create { completer ->
            launchFuture(context, start, block, completer)
        }

    private fun launchFuture(
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Any?,
        completer: Completer<Any?>
    ): Job {
        // The listener runs on the completing thread through DirectExecutor and cancels the
        // coroutine launched below; cancelling a Job that has already completed has no effect.
        val job = CoroutineScope(context).launch(start = start) {
            // A CancellationException, including one raised by cancelling this job, marks the
            // future cancelled rather than failed.
            try {
                completer.set(block())
            } catch (ce: CancellationException) {
                completer.setCancelled()
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        completer.addListener({ cancelJob(job) }, DirectExecutor)
        return job
    }

    @JvmStatic
    fun submitToExecutor(
        executor: Executor,
        taskName: String,
        block: () -> Any?
    ): ListenableFuture<Any?> =
        FutureBridge.create { completer ->
            runOnExecutor(executor, taskName, block, completer)
        }

    private fun runOnExecutor(
        executor: Executor,
        taskName: String,
        block: () -> Any?,
        completer: Completer<Any?>
    ): String {
        // Set by the listener on any completion of the future, not only cancellation.
        val cancelled = AtomicBoolean(false)
        completer.addListener({ markCancelled(cancelled) }, DirectExecutor)
        executor.execute { completeWith(cancelled, completer, block) }
        // taskName serves only as this callback's return value.
        return taskName
    }

    private fun completeWith(
        cancelled: AtomicBoolean,
        completer: Completer<Any?>,
        block: () -> Any?
    ) {
        // A future that completed before the executor ran this task gets no further result.
        if (cancelled.get()) return
        // There is no separate cancellation case here, so every throwable from block becomes an
        // exception result.
        try {
            completer.set(block())
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }

    private fun markCancelled(flag: AtomicBoolean) {
        flag.set(true)
    }

    private fun cancelJob(job: Job?) {
        // Cancels the given job, if there is one.
        job?.cancel()
    }
}
