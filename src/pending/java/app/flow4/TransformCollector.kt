/*
 * Calls action before forwarding each value unchanged; an exception from action means that value
 * is not emitted.
 */
package app.flow4

class TransformCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
        collector.emit(value)
    }
}
