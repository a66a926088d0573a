/*
 * Passes non-null values to the wrapped collector, narrowing T? to T; nulls are skipped.
 */
package app.flow4

internal class FilterNotNullCollector<T: Any>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
