package activation2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether each upstream value is non-null.
 */
class CollectorBridge(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each upstream value produces one emission: null becomes false, anything else true.
        collector.emit(value != null)
    }
}
