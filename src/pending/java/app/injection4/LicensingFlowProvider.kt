/*
 * Builds a cold flow that turns the push handler's message stream into Unit ticks for
 * licensing-domain messages. provideFlow puts the flow's creation inside a ValueSupplier lambda,
 * so the chain is built only when that lambda runs. Collecting the outer flow collects the filter
 * flow, which in turn collects the converted upstream. No state is shared between separate
 * collections.
 */
package app.injection4

import app.ecp.push.EcpPushHandler
import app.ecp.push.EcpPushMessage
import app.ecp.push.PortalDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.flowconvert.FlowConversions
import app.provider5.ValueSupplier

class LicensingFlowProvider {
    fun provideFlow(ecpPushHandler: EcpPushHandler): ValueSupplier = ValueSupplier { createLicensingFlow(ecpPushHandler) }

    companion object {
        // Emits Unit for every push message that belongs to the licensing domain
        @JvmStatic
        fun createLicensingFlow(ecpPushHandler: EcpPushHandler): Flow<Any?> =
            LicensingFilterFlow(
                upstream = FlowConversions.asFlow(ecpPushHandler.handler),
            ).let { filteredFlow ->
                LicensingTakeFlow(filteredFlow)
            }
    }

    /**
     * Passes on only messages whose portal domain is LICENSING; other messages are dropped without
     * calling downstream.
     */
    private class LicensingFilterFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(LicensingFilterCollector(collector))
        }

        private class LicensingFilterCollector(
            private val downstream: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Any element that is not an EcpPushMessage makes this cast throw, which aborts
                // the collection.
                val message = value as EcpPushMessage
                if (PortalDomain.LICENSING == message.portalDomain) {
                    downstream.emit(value)
                }
            }
        }
    }

    private class LicensingTakeFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(LicensingTakeCollector(collector))
        }

        private class LicensingTakeCollector(
            private val downstream: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The message itself is discarded: downstream sees one Unit per licensing message,
                // with no limit on the count.
                downstream.emit(Unit)
            }
        }
    }
}
