/*
 * Wires two triggers into sync scheduling once activate supplies a coroutine scope. Emissions from
 * the subscription hub, registered under AccountSyncRegistration, call scheduleSync directly.
 * Items from the activation tracker's stream go through syncNow, which launches on the stored
 * scope. Every path ends in one SCHEDULE request to the coordinator.
 */
package app.accountsync

import account.AccountType
import app.feature.ActivationListener
import app.hub.SubscriptionHub
import app.license.state.LicenseActivationTracker
import com.quanorix.framework.android.IAndroidApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sync.SyncAction
import task.ResolveRequest
import tu0.b
import util.collectSafely

class AccountSyncService(
    private val accountManager: SubscriptionHub,
    private val config: LicenseActivationTracker,
    private val scheduler: SyncCoordinator,
) : IAndroidApi, ActivationListener {

    /**
     * Kept so that syncNow can later launch work on the same scope that activate received.
     */
    private var scope: CoroutineScope? = null

    override fun activate(scope: CoroutineScope) {
        this.scope = scope
        scope.launch {
            // The hub collection runs as a child so it proceeds alongside the activation
            // collection below, since each suspends while collecting.
            launch {
                accountManager.collectFlow(this, AccountSyncRegistration) { scheduleSync() }
            }

            config.subscribeToActivation()
                .b()
                .collect { syncNow() }
        }
    }

    /**
     * Schedules a sync on the scope given to [activate]; does nothing before activation.
     */
    fun syncNow() {
        scope?.launch {
            scheduleSync()
        }
    }

    /**
     * Shared end point of both triggers; the request runs inside collectSafely.
     */
    private suspend fun scheduleSync() {
        collectSafely {
            scheduler.handleRequest(SyncAction.SCHEDULE)
        }
    }

    object AccountSyncRegistration : ResolveRequest(
        accountType = AccountType.accountName,
        authTokenType = create(name = "AccountSync"),
        runMode = AUTO_FIRST_RUN,
        priority = null,
    )
}
