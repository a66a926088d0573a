/*
 * Turns the cache's SyncInfo listener into a Flow: each collection registers its own listener on
 * the main thread and removes it when collection stops.
 */
package app.sync

import android.content.Context
import app.backend.Cache
import app.base.Wrapper
import app.util.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class SyncSourceImpl(
    private val store: Store,
    val cache: Cache,
    val scope: Wrapper,
) :
    IntentResolver {

    override fun observe(context: Context): Flow<SyncInfo> = callbackFlow {
        // trySend never suspends the callback, so an update is dropped if the buffer is full.
        val listener = Consumer<SyncInfo> { info -> trySend(info) }
        cache.addListener(context, Runnable::run, listener)
        // Odhlásí posluchače, jakmile sběr toku skončí.
        awaitClose { cache.removeListener(listener) }
    }.flowOn(Dispatchers.Main)

}
