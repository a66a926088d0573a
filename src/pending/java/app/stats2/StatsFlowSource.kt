/*
 * Exposes one state flow that merges two sources: the observer's stream combined with the compute
 * source and attached through ioDispatcher, and a cached flow that turns device-administrator
 * permission outcomes into Booleans. Each call to state builds a new combined flow and asks the
 * cache again.
 */
package app.stats2

import app.cache.ResultCache
import app.feature.FeatureBuilder2
import app.feature.StateSource
import app.feature.combineFlows
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.flowutil.FlowAdapters
import app.outcome.ScanOutcome
import state.active.ActiveStateObserver
import permission.PermissionStore
import permission.Permission

class StatsFlowSource(
    private val ioDispatcher: FeatureBuilder2,
    private val computeDispatcher: FeatureBuilder2,
    private val cache: ResultCache,
    private val clock: ActiveStateObserver,
    private val settings: PermissionStore,
) : StateSource<Any?> {

    override fun state(): Flow<Any?> =
        FeatureBuilder2.merge(
            ioDispatcher.attach(combinedFlow()),
            buildSource(),
        ).toFlow()

    /**
     * FlowAdapters converts the observer's stream so that both inputs are Kotlin Flows before
     * combineFlows joins them.
     */
    private fun combinedFlow(): Flow<Any?> =
        combineFlows(
            FlowAdapters.toFlow(clock.observe()),
            computeDispatcher.source().toFlow(),
        )

    private fun buildSource(): Flow<Any?> {
        // buildInner is passed as a reference, so the upstream observation is set up only when the
        // cache calls the builder.
        return cache.getOrPut(
            key = 34,
            policy = flowOf(true),
            builder = ::buildInner,
        )
    }

    private fun buildInner(): Flow<Any?> {
        // The permission flow is obtained once per build, and every collection of the returned
        // flow shares it.
        val upstream = settings.observe(Permission.SpecialPermission.DeviceAdministrator)
        return object : Flow<Any?> {
            // Collection is cold: upstream.collect runs again for each collector, and each
            // ScanOutcome becomes exactly one Boolean emission, taken from comparing it with
            // ScanOutcome.Kind.CLEAN.
            override suspend fun collect(collector: FlowCollector<Any?>) =
                upstream.collect(object : FlowCollector<ScanOutcome> {
                    override suspend fun emit(value: ScanOutcome) =
                        collector.emit(ScanOutcome.Kind.CLEAN == value)
                })
        }
    }
}
