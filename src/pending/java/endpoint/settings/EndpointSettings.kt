/*
 * Adapts ProtectionSettingsStore to ProtectionSettings: only stateFlow and setEnabled reach the
 * store, and every other override throws IllegalStateException when used.
 */
package endpoint.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.antiphishing2.ProtectionSettingsStore
import protection.ProtectionState
import app.riskcheck.result.ProtectionSettings
import tu0.k_2

class EndpointSettings(
    private val backend: ProtectionSettingsStore,
) : ProtectionSettings {
    /**
     * Each emitted value is cast to ProtectionState.Value, so a value of any other type makes the
     * flow fail with ClassCastException.
     */
    override val stateFlow: Flow<Boolean>
        get() = k_2.b(backend.stateValue).map { (it as ProtectionState.Value).enabled }

    /**
     * The throw happens on property access, before any flow exists, so callers fail at the getter
     * rather than at collect.
     */
    override val enabledFlow: Flow<Boolean>
        get() = error("This setting should not be accessed in Endpoint")

    override val protectionFlow: Flow<Boolean>
        get() = error("This setting should not be accessed in Endpoint")

    override fun setEnabled(value: Boolean) {
        backend.setEnabled(value)
    }

    override fun setStartupEnabled(value: Boolean) {
        error("This setting should not be accessed in Endpoint")
    }

    override fun setAutoEnabled(value: Boolean) {
        error("This setting should not be accessed in Endpoint")
    }

    companion object
}
