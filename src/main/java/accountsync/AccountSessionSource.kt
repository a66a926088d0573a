/*
 * Turns the observer's stream of association statuses into activation states for the feature's
 * StateSource: an associated status becomes ACTIVE and a not-associated one becomes NOT_ACTIVE.
 */
package accountsync

import app.feature.model.ActivationState
import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountSessionSource(
    private val associationStatusObserver: AssociationStatusObserver,
) : StateSource {
    /**
     * The cast makes any emitted value that is not an AssociationStatus throw inside the map,
     * which ends the flow with that exception.
     */
    override fun state(): Flow<ActivationState> = associationStatusObserver.observeStatus()
        .map { status ->
            when (status as AssociationStatus) {
                is AssociationStatus.Associated -> {
                    ActivationState.ACTIVE
                }

                // NotAssociated is matched by equality, while Associated is matched by type.
                AssociationStatus.NotAssociated -> {
                    ActivationState.NOT_ACTIVE
                }
            }
        }
}
