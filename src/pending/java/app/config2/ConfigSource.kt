/*
 * Turns a config key's stored updates into a flow of decoded values. Each upstream string passes
 * through ConfigValueDecoder. When decoding fails, the error is logged with the key and the spec
 * default is emitted, so the flow keeps running.
 */
package app.config2

import app.licensing.logging.Logger2
import app.licensing.logging.PayloadBuilder
import configkey.ConfigKeySpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigSource(private val store: SharedResultStore, private val config: Logger2) {

    /**
     * The flow is cold: the store flow is collected only when this flow is collected, and each
     * collection gets its own UpdateCollector.
     */
    fun observeUpdates(spec: ConfigKeySpec): Flow<Any?> =
        UpdateFlow(store.observe(spec.key), spec, config)

    /** Maps each encoded update to its decoded value, falling back to the default when decoding fails. */
    private class UpdateFlow(
        private val upstream: Flow<String?>,
        private val spec: ConfigKeySpec,
        private val config: Logger2,
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(UpdateCollector(collector, spec, config))
        }
    }
    private class UpdateCollector(
        private val collector: FlowCollector<Any?>,
        private val spec: ConfigKeySpec,
        private val config: Logger2,
    ) : FlowCollector<String?> {

        override suspend fun emit(encoded: String?) {
            val decoded = try {
                ConfigValueDecoder.decode(encoded, spec)
            } catch (e: IllegalArgumentException) {
                config.errorPayloadThrowable("Deserialization of an update failed", e, ConfigKeyWriter(spec))
                spec.defaultValue
            }
            collector.emit(decoded)
        }
    }
    /**
     * Passed as the payload builder so that the error log entry carries configKey set to spec.key.
     */
    private class ConfigKeyWriter(private val spec: ConfigKeySpec) : (PayloadBuilder) -> Unit {
        fun writeConfigKey(b: PayloadBuilder) {
            b.put("configKey", spec.key)
        }

        override fun invoke(b: PayloadBuilder) {
            writeConfigKey(b)
        }
    }
}
