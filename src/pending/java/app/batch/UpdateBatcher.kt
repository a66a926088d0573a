/*
 * Keeps a set of BatchUpdate items and saves a full snapshot of it to the store when the set
 * changes while no save is pending. Add and remove calls change the set under a private monitor
 * and set a dirty flag. The call that flips the flag to true calls flush, which takes the snapshot
 * and clears the flag through drainPending, then calls store.save inside host's runLocked on
 * scope.
 */
package app.batch

import kotlinx.coroutines.CoroutineScope
import store.UpdateStore
import update.BatchUpdate

class UpdateBatcher(
    private val host: SuspendLock,
    private val store: UpdateStore,
    private val scope: CoroutineScope
) {

    private val lock = Any()
    private val items = mutableSetOf<BatchUpdate.Item>()
    private var dirty = false

    fun add(item: BatchUpdate.Item) = addAll(listOf(item))

    fun addAll(list: List<BatchUpdate.Item>) {
        var shouldFlush = false
        synchronized(lock) {
            // A duplicate add or an absent remove leaves the set unchanged, so no flush is
            // requested; flush runs after the synchronized block so that saving never happens
            // while holding lock.
            if (items.addAll(list) && !dirty) {
                dirty = true
                shouldFlush = true
            }
            Unit
        }
        if (shouldFlush) {
            flush()
        }
    }

    fun remove(item: BatchUpdate.Item) = removeAll(listOf(item))

    fun removeAll(list: List<BatchUpdate.Item>) {
        var shouldFlush = false
        synchronized(lock) {
            if (items.removeAll(list) && !dirty) {
                dirty = true
                shouldFlush = true
            }
            Unit
        }
        if (shouldFlush) {
            flush()
        }
    }

    fun flush() {
        val pendingFlush = drainPending() ?: return

        with(host) {
            scope.runLocked {
                store.save(pendingFlush)
            }
        }
    }

    // Returns a snapshot of the items and clears the flag if a flush is pending, else null.
    fun drainPending(): List<BatchUpdate.Item>? {
        synchronized(lock) {
            if (dirty) {
                dirty = false
                return items.toList()
            }
        }
        return null
    }
}
