/*
 * A check that is true only when the state collected from the source equals NOT_ACTIVE.
 */
package app.state

import app.feature.model.ActivationState
import app.check.NegatableCheck
import app.feature.StateSource

internal class NotActiveCheck(
    private val source: StateSource,
) : NegatableCheck {
    override suspend fun evaluate(): Boolean {
        return ActivationState.NOT_ACTIVE == source.collect()
    }
}
