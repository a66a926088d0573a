/*
 * Forwards only values that klass.isInstance accepts to the wrapped collector; other values are
 * dropped without error.
 */
package app.flow4

import kotlin.reflect.KClass

internal class FilterCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val klass: KClass<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (klass.isInstance(value)) {
            collector.emit(value)
        }
    }
}
