/*
 * Maps each license update from a LicenseSource into a LicenseStatus, recording a paid flag and
 * the latest status as a side effect of collection. ForwardingFlow and ForwardingCollector do the
 * mapping, and onEach stores each result in state. StateHandle wraps a supplier that rereads state
 * on each call, and createStateFlow and createHandle build handles over it, so state only advances
 * while something collects updates.
 */
package app.sync4

import app.cache.Cache
import app.common.HttpResponse
import app.license4.LicenseSource
import app.license6.LicenseStatus
import app.licensing.logging.Logger2
import app.licensing.records.LicenseUpdate
import threading.ConfigProvider as AppPreferences
import app.repository.LicenseStateRepository
import billing2.SubscriptionMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import tu0.n_2

class SyncController(
    val client: Logger2,
    val source: LicenseChecker,
    val cache: Cache,
    val response: HttpResponse,
    val tracker: AppPreferences,
    licenseSource: LicenseSource
) : LicenseStateRepository {
    /**
     * Set for each upstream update, before mapping, from whether SubscriptionMapper deems it paid.
     */
    private var active = false
    // Every mapped status is remembered as the latest state before it is passed on
    private val updates: Flow<LicenseStatus> =
        ForwardingFlow(licenseSource.getLicenseState(), this).onEach { state = it }
    /**
     * Stays EMPTY until a first status has been collected.
     */
    private var state: LicenseStatus = LicenseStatus.EMPTY

    private class ForwardingFlow(
        private val upstream: Flow<LicenseUpdate>,
        private val controller: SyncController
    ) : Flow<LicenseStatus> {
        /**
         * Cold: each collection starts a new collection of the upstream license state.
         */
        override suspend fun collect(collector: FlowCollector<LicenseStatus>) {
            upstream.collect(ForwardingCollector(collector, controller))
        }
    }

    private class ForwardingCollector(
        private val downstream: FlowCollector<LicenseStatus>,
        private val controller: SyncController
    ) : FlowCollector<LicenseUpdate> {
        override suspend fun emit(value: LicenseUpdate) {
            controller.active = SubscriptionMapper.isPaid(value)
            val status = SubscriptionMapper.mapFromEntitlement(
                value,
                controller.client,
                controller.cache
            )
            downstream.emit(status)
        }
    }

    class StateHandle(
        private val owner: LicenseChecker,
        private val supplier: () -> LicenseStatus
    ) {
        fun getState(): LicenseStatus = supplier()

        /**
         * Each check rereads the supplier, so two calls may see different states.
         */
        fun isAvailable(): Boolean = owner.isFree(getState())

        fun isLocked(): Boolean = owner.isPremium(getState())
    }

    fun latestValue(): Single<StateHandle> = createStateFlow().O()

    // Each emitted status yields a handle that reads the latest stored state
    fun createStateFlow(): Observable<StateHandle> = n_2.b(tracker.dispatcher) {
        updates.collect(object : FlowCollector<LicenseStatus> {
            override suspend fun emit(value: LicenseStatus) {
                send(value)
            }
        })
    }.m0 { StateHandle(source) { state } }

    /**
     * Reads state without collecting, so it returns EMPTY unless updates have been collected
     * elsewhere.
     */
    fun createHandle(): StateHandle = StateHandle(source) { state }
}
