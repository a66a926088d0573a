/*
 * On activation, reads the association status in a coroutine and sets the pending seat check flag
 * to false, scheduling a job first when associated.
 */
package com.quanorix.feature.pelnero.domain.association.recovery

import app.association4.AssociationStatusReader
import app.feature.ActivationListener
import job.JobType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scheduling.Scheduler
import app.association3.AssociationStatus
import app.flow2.FlowHelper
import util.safely

class RecoveryController(
    private val serverApi: FlowHelper,
    private val scheduler: Scheduler,
    private val stateStore: AssociationStatusReader,
) : ActivationListener {

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            val associationStatus = stateStore.fetchStatus()
            if (associationStatus is AssociationStatus.Associated) {
                // The job is scheduled before the store, so if scheduling throws, the flag keeps
                // its stored value.
                safely {
                    scheduler.schedule(JobType.SCHEDULE)
                    serverApi.store(SeatIntegrityCheckedWithServerPendingKey, false)
                }
            } else {
                // When not associated, the flag is still set to false, but no job is scheduled.
                serverApi.store(SeatIntegrityCheckedWithServerPendingKey, false)
            }
        }
    }
}
