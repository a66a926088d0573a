/*
 * Schedules a charger-triggered scan from battery state. The activation coroutine registers a
 * resolver callback first, then waits for the first charging-related state and schedules that
 * callback after a delay. When the callback runs, it reads the state again. It then either cancels
 * the pending job and runs the gate and database check, or reschedules itself with a charge-based
 * delay.
 */
package antivirus.charger

import app.feature.ActivationListener
import com.quanorix.feature.antivirus.domain.pelrario.usecase.PelraRioDbVersionUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.alvotec.Processor
import power.state.BatteryState
import power.state.BatteryStateProvider
import scan.ResolverKeys
import scan.ScanTrigger
import scheduling.Resolver
import tasks.TaskRegistry

internal class ChargerScanController(
    private val chargerGate: Processor<ScanTrigger>,
    private val scanUseCase: PelraRioDbVersionUpdater,
    private val scanStateProvider: BatteryStateProvider,
    private val scheduler: Resolver,
    private val taskRegistry: TaskRegistry
) : ActivationListener {

    /**
     * Assigned in observeScanState. Both scheduleScanIfNeeded and the callback read it, so it must
     * be set before either runs.
     */
    private lateinit var scheduledScan: Resolver.Scheduled

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            observeScanState(scope)
            // This call must follow observeScanState in the same coroutine; in the reverse order
            // it would read the lateinit field before it is assigned.
            scheduleScanIfNeeded()
        }
    }

    override fun deactivate() {
        super.deactivate()
    }

    private suspend fun awaitChargerAndScan() {
        taskRegistry.cancel(PelraRioDefaults.jobName)

        chargerGate.process(ScanTrigger.ON_CHARGER)
        scanUseCase.checkDbVersion()
    }

    private suspend fun scheduleScanIfNeeded() {
        // Suspends until the first Charging, Full or NotCharging state arrives and ignores any
        // other emitted state.
        val chargingState = scanStateProvider.updates.first {
            it is BatteryState.Charging || it is BatteryState.Full || it is BatteryState.NotCharging
        }

        val approximateTime = when (chargingState) {
            is BatteryState.Full, is BatteryState.NotCharging -> PelraRioDefaults.minInterval

            is BatteryState.Charging -> if (chargingState.level >= 70) {
                PelraRioDefaults.minInterval
            } else {
                chargingState.computeDelay()
            }

            else -> null
        }

        // A null from the else branch means nothing is scheduled.
        approximateTime?.let { scheduledScan.schedule(it) }
    }

    private suspend fun observeScanState(scope: CoroutineScope) {
        scheduledScan = scheduler.resolve(ResolverKeys.of("charger"), scope) {
            // The state is read again at run time. A Charging level below 70 reschedules, so the
            // check repeats until that level is reached or the state changes.
            when (val chargingState = scanStateProvider.getState()) {
                is BatteryState.Full, is BatteryState.NotCharging -> awaitChargerAndScan()

                is BatteryState.Charging -> {
                    if (chargingState.level >= 70) {
                        awaitChargerAndScan()
                    } else {
                        scheduledScan.schedule(chargingState.computeDelay())
                    }
                }

                else -> {}
            }
        }
    }

    // The estimated time is used only while it stays below the maximum interval.
    private fun BatteryState.Charging.computeDelay() = approximateTime
        .takeIf { it < PelraRioDefaults.maxInterval }
        ?: PelraRioDefaults.minInterval
}
