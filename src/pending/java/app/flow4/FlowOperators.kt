package app.flow4

import kotlin.reflect.KClass

/**
 * Filters the flow to only emit items of the given class reference.
 *
 * @param klass The class reference to filter by.
 * @return A new flow that only emits items of the given class.
 */
public fun <T : Any> Flow<T>.filter(klass: KClass<T>): Flow<T> =
    object : Flow<T> {
        // Nothing runs until collect is called, and each call collects the upstream again, so no
        // state is shared between collections.
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream@this@filter.collect(FilterCollector(collector, klass))
        }
    }

/**
 * Drops null items, narrowing the element type from T? to T.
 */
public fun <T: Any> Flow<T?>.filterNotNull(): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream@this@filterNotNull.collect(FilterNotNullCollector(collector))
        }
    }

/**
 * Runs [action] on each item before passing the item on unchanged.
 */
public fun <T> Flow<T>.transform(action: suspend (T) -> Unit): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream@this@transform.collect(TransformCollector(collector, action))
        }
    }
