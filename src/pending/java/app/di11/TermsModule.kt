/*
 * Builds a TermsSource whose flow is the activation state from a Hilt entry point, with each
 * emitted value inverted. The entry point is resolved again each time the source lambda runs. The
 * wrapped flow subscribes upstream only when it is collected.
 */
package app.di11

import app.consent2.ConsentCode
import app.entrypoint.EntryPointHost
import app.termsofuse.TermsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TermsModule {

    fun provideTermsSource(entryPointHost: EntryPointHost): TermsSource {
        return TermsSource {
            createTermsFlow(entryPointHost = entryPointHost)
        }
    }

    fun getTermsProductId(): String {
        return ConsentCode.create(value = "com.quanorix.terms.product.business")
    }

    private fun createTermsFlow(entryPointHost: EntryPointHost): Flow<Any?> {
        // The cast throws if resolve returns anything other than a TermsEntryPoint.
        val entryPoint = entryPointHost.resolve(TermsEntryPoint::class) as TermsEntryPoint

        return TermsFlow(
            source = entryPoint.getTermsRepository2().getState(),
        )
    }

    private class TermsFlow(
        private val source: Flow<Any?>,
    ) : Flow<Any?> {
        /**
         * Each collection wraps its own downstream collector, so the inversion applies separately
         * to every subscriber.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(
                collector = TermsEmitter(
                    downstream = collector,
                ),
            )
        }

        // Forwards every boolean state negated.
        private class TermsEmitter(
            private val downstream: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null or non-Boolean value throws ClassCastException here; for example, true is
                // sent on as false.
                downstream.emit(value = !(value as Boolean))
            }
        }
    }
}
