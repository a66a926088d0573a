/*
 * Fetches the device name the server holds for this device's seat and passes it to the updater. It
 * only works for an associated device: any other association status stops the sync with an
 * exception before any network call.
 */
package account.sync2

import app.association4.AssociationStatusReader
import app.association3.AssociationStatus
import com.quanorix.feature.pelnero.domain.association.DeviceNameUpdater
import remote.DeviceNameSync

class AssociationSync(
    private val stateProvider: AssociationStatusReader,
    private val associationManager: DeviceNameUpdater,
    private val deviceNameSync: DeviceNameSync
) {
    suspend fun syncDeviceName() {
        val association = stateProvider.fetchStatus()

        // The smart cast to Associated is what makes seatId2 readable below.
        if (association !is AssociationStatus.Associated) {
            throw IllegalArgumentException("Device must be associated to sync device name from server")
        }

        val serverDeviceName = deviceNameSync.sync(association.seatId2)
        associationManager.applyServerDeviceName(serverDeviceName)
    }
}
