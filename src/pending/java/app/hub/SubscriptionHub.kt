/*
 * Keeps at most one recorded job per request: every new value first cancels and awaits the
 * request's previous job. launchCollector emits the value, then resolves the entry and drops its
 * record; collectFlow and collectEvents route each value of the resolver's flows through it, while
 * publishState cancels and writes the value directly.
 */
package app.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import task.ResolveRequest
import task.ValueTask

class SubscriptionHub(private val scope: ReferenceResolver) {

    private val activeJobs = mutableMapOf<ResolveRequest, Job>()

    /**
     * Does nothing when no job is recorded for the request.
     */
    suspend fun cancelJobFor(request: ResolveRequest) {
        activeJobs[request]?.let {
            it.cancelAndJoin()
            activeJobs.remove(request)
        }
    }

    suspend fun publishState(request: ValueTask, value: Any?) {
        cancelJobFor(request)
        scope.updateValue(request, value)
    }

    suspend fun launchCollector(co: CoroutineScope, req: ResolveRequest, collector: FlowCollector<Any?>, initial: Any?) {
        cancelJobFor(req)

        val job = co.launch {
            collector.emit(initial)
            scope.resolveEntry(req)
            activeJobs.remove(req)
        }
        activeJobs[req] = job
    }

    suspend fun collectFlow(co: CoroutineScope, req: ResolveRequest, collector: FlowCollector<Any?>) {
        scope.observeResolved(req).collect { entry ->
            launchCollector(co, req, collector, entry)
        }
    }

    suspend fun collectEvents(co: CoroutineScope, req: ValueTask, collector: FlowCollector<Any?>) {
        scope.observeEntries(req).collect { entry ->
            launchCollector(co, req, collector, entry)
        }
    }
}
