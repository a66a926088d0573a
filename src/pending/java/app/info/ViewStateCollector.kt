/*
 * Turns a stream of terms-of-use acceptance values into booleans by wrapping the downstream
 * collector. Each upstream value, null included, produces exactly one boolean, which is true only
 * for MINOR.
 */
package app.info

import app.termsofuse.AcceptanceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(
    private val upstream: Flow<AcceptanceType?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MinorFilter(collector))
    }

    private class MinorFilter(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<AcceptanceType?> {

        override suspend fun emit(value: AcceptanceType?) {
            val isMinor = value === AcceptanceType.MINOR
            downstream.emit(isMinor)
        }
    }
}
