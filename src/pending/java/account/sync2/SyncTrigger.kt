/*
 * Schedules work for the given run mode, then runs the sync retryer's execute right away.
 */
package account.sync2

import runmode.RunMode
import scheduling.Scheduler

class SyncTrigger(
    private val scheduler: Scheduler,
    private val syncTask: SyncRetryer
) {
    suspend fun start(mode: RunMode = RunMode.RUN_NOW) {
        scheduler.schedule(mode)
        syncTask.execute()
    }
}
