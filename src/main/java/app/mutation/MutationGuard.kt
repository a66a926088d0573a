/*
 * Runs suspend mutations one at a time, where a new mutation of equal or higher priority cancels
 * the running one and a lower one is refused. mutate registers the caller's job in current before
 * waiting on mutex, so preemption happens even while the new call is still queued. tryMutate runs
 * only when the lock is free at that moment and never touches current.
 */
package app.mutation

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutationGuard {

    class PriorityMutation(val priority: MutatePriority, val job: Job) {

        /**
         * Equal priority counts as winning, so a second mutation at the same level cancels the
         * first.
         */
        fun hasPriorityOver(other: PriorityMutation): Boolean = priority >= other.priority

        fun cancel() = job.cancel()
    }

    private val mutex = Mutex()

    private val current = AtomicReference<PriorityMutation?>(null)

    private fun replaceCurrent(mutation: PriorityMutation) {

        // Retries because another caller may change current between the read and the
        // compare-and-set.
        while (true) {

            val previous = current.get()

            if (previous == null || mutation.hasPriorityOver(previous)) {

                if (current.compareAndSet(previous, mutation)) {

                    previous?.cancel()

                    break
                }
                continue

            }

            throw CancellationException("Current mutation had a higher priority")
        }
    }

    suspend fun <T> mutate(priority: MutatePriority, block: suspend () -> T): T {

        return coroutineScope {

            // The job of this coroutineScope, so cancelling it from a later caller stops only this
            // call's block.
            val mutation = PriorityMutation(priority, coroutineContext[Job]!!)

            replaceCurrent(mutation)

            mutex.withLock {

                try {

                    block()

                } finally {

                    // Clears current only if no newer mutation has replaced this one, leaving a
                    // newer registration intact.
                    current.compareAndSet(mutation, null)
                }
            }
        }
    }

    fun tryMutate(block: () -> Unit): Boolean {

        return mutex.tryLock().also { acquired ->

            if (acquired) {

                try {

                    block()

                } finally {

                    mutex.unlock()

                }
            }
        }
    }
}
