package app.auth.flow

import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.startup.StartMode

/**
 * Returns the current association if there is one, otherwise runs the connect flow.
 */
class ResultDispatcher(
    private val source: AssociationStatusReader,
    private val flow: ConnectFlowUseCase,
) {
    suspend fun collect(mode: StartMode = StartMode.RUN_NOW): AssociationStatus {
        // An existing association is returned unchanged. Only a missing one starts login, so
        // repeated calls do not log in again.
        return when (val oldState = source.fetchStatus()) {
            is AssociationStatus.Associated -> oldState
            is AssociationStatus.NotAssociated -> flow.execute(mode)
        }
    }
}
