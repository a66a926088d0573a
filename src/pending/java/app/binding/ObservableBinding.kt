package app.binding

import app.async.Config
import app.callback.Callback
import app.callback.UpdateResult
import app.state.StateStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Rule that only allows a particular key type and calls [getCount]
 */
abstract class ObservableBinding(
    protected val state: StateStore
) : Rule{
    abstract fun accepts(key: Any?): Boolean
    /** Return the number reported when [accepts] matches a key */
    abstract fun getCount(): Int

    override fun observe(context: Config): Flow<UpdateResult> = callbackFlow {
        val callback = object : Callback {
            override fun onResult(key: Any?) {
                // trySend never blocks the store's callback; a result the channel cannot take is
                // dropped.
                channel.trySend(if (accepts(key)) UpdateResult.Matched(getCount()) else UpdateResult.NotMatched)
            }
        }
        state.addCallback(callback)
        // Holds the flow open until the collector cancels, then unregisters the callback from the
        // store.
        awaitClose {
            state.removeCallback(callback)
        }
    }

}
