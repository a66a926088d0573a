package app.batch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import release.MutexReleasable
import release.Releasable
import release.acquire

class SuspendLock {
    private val mutex = Mutex()

    /** Locks the mutex and returns a handle that releases it. **/
    suspend fun lock(): MutexReleasable {
        mutex.lock()
        return MutexReleasable(mutex)
    }

    /** Runs [action] with [releasable] and always releases it afterwards. **/
    private suspend fun <R> withReleasable(releasable: Releasable, action: suspend (Releasable) -> R): R {
        try {
            return action(releasable)
        } finally {
            releasable.release()
        }
    }

    /** Starts [action] undispatched in a child job that is completed once the action finishes. **/
    private fun <R> CoroutineScope.launchLocked(action: suspend CoroutineScope.() -> R): Deferred<R> {
        val parentJob = Job(coroutineContext[Job])
        // UNDISPATCHED runs the body on the caller's thread up to its first suspension, even when
        // the job is already cancelled.
        val deferred = async(coroutineContext + parentJob, CoroutineStart.UNDISPATCHED) {
            // Stops a cancelled start before the action runs.
            ensureActive()
            action()
        }
        // A Job built with Job(parent) stays active until complete() is called, so without this
        // the enclosing scope would never finish.
        deferred.invokeOnCompletion { parentJob.complete() }
        return deferred
    }

    /** Runs [action] while holding the lock. **/
    fun <R> CoroutineScope.runLocked(action: suspend (Releasable) -> R): Deferred<R> = launchLocked {
        acquire(mutex)
        withReleasable(MutexReleasable(mutex)) { action(it) }
    }

    /** Runs [action] while holding the lock, then awaits the result it produced outside the lock. **/
    fun <R> CoroutineScope.runLockedTransform(action: suspend (Releasable) -> Deferred<R>): Deferred<R> = launchLocked {
        acquire(mutex)
        // The lock is released once action returns, so the await below runs unlocked.
        val deferred = withReleasable(MutexReleasable(mutex)) { action(it) }
        ensureActive()
        deferred.await()
    }
}
