/*
 * Turns a datastore query into a Flow of booleans: each value from helper.observeAll(query) is
 * forwarded as true when it is non-null and as false when it is null.
 */
package activation2

import app.flow2.FlowHelper
import datastore.DatastoreQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun adapt(helper: FlowHelper, query: DatastoreQuery): Flow<Boolean> =
    buildFlow(helper, query)

fun buildFlow(helper: FlowHelper, query: DatastoreQuery): Flow<Boolean> {
    val source = helper.observeAll(query)
    return object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Every collect call collects source again through a new CollectorBridge.
            source.collect(CollectorBridge(collector))
        }
    }
}
