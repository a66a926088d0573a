/*
 * Runs one pass: it reads the association status and, only when it is Associated, activates that
 * seat and runs the initializer, then waits for the network.
 */
package app.activation3

import app.association3.AssociationStatus
import app.association4.AssociationInitializer
import app.association4.AssociationStatusReader
import app.sync2.LicenseRepository
import network.NetworkMonitor

class SyncPipeline(
    private val notifier: LicenseRepository,
    private val loader: AssociationStatusReader,
    private val processor: AssociationInitializer,
    private val finalizer: NetworkMonitor,
) {
    suspend fun run() {
        val result = loader.fetchStatus()
        if (result is AssociationStatus.Associated) {
            notifier.activateSeat(result.seatId)
            processor.run()
        }
        // Runs for every status, not only Associated.
        finalizer.waitForNetwork()
    }
}
