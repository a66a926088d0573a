/*
 * Runs account sync whenever the sync configuration reports a true state. A coroutine in the
 * caller's scope collects that state, drops false values, and waits for 10 quiet seconds. It then
 * reads the current device name, syncs local changes, and syncs the device name only when one was
 * found.
 */
package accountsync

import app.feature.ActivationListener
import com.quanorix.feature.pelnero.domain.association.DeviceNameFlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import account.sync.AccountSyncFlowFactory
import account.sync2.AssociationSync
import account.sync2.LocalChangesSync
import kotlin.time.Duration.Companion.seconds

class AccountActivator(
    private val associationRepository: DeviceNameFlowProvider,
    private val syncPolicy: LocalChangesSync,
    private val accountFlow: AssociationSync,
    private val config: AccountSyncFlowFactory,
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        // activate returns at once; collection lasts until the scope is cancelled.
        scope.launch {
            config.observeSyncState()
                // Only a true sync state triggers a sync
                .mapNotNull { syncState -> if (syncState) Unit else null }
                .debounce { 10.seconds }
                .collect {
                    // Suspends until the device-name flow emits, and gives null if it completes
                    // without emitting.
                    val deviceName = associationRepository.observeDeviceName().firstOrNull()
                    // Local changes sync even when no device name exists.
                    syncPolicy.syncChanges()
                    deviceName?.let {
                        accountFlow.syncDeviceName()
                    }
                }
        }
    }
}
