/*
 * Turns each scan emitted by the repository into a formatted log row and hands it to the use case.
 * activate starts one collecting coroutine in the caller's scope. Each scan then goes through
 * formatter selection, statistics, formatting and hand-off.
 */
package app.activation2

import app.feature.ActivationListener
import app.repository.ScanRepository
import app.scan8.ScanTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionController(
    private val useCase: ActivationUseCase,
    private val repository: ScanRepository,
    private val formatSelector: LogFormatSelector,
    private val statisticsCalculator: StatisticsCalculator,
) : ActivationListener {

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // Collection is sequential, so the next scan waits until the previous row has reached
            // useCase.
            repository.scanResults().collect { scan ->
                collectStats(scan)
            }
        }
    }

    private suspend fun collectStats(scan: ScanTask) {
        val row = loadSession(scan)
        useCase.activate(row)
    }

    private suspend fun loadSession(scan: ScanTask): LogRow {
        val formatter = formatSelector.select()
        val stats = computeStats(scan)
        return formatter.format(stats)
    }

    private suspend fun computeStats(scan: ScanTask): ScanLogData {
        return statisticsCalculator.computeWithBreakdown(scan)
    }
}
