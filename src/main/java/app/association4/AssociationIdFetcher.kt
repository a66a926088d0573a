/*
 * Picks the device name for the current association: an associated status gives its stored name,
 * and a non-associated one falls back to the device name provider.
 */
package app.association4

import app.association3.AssociationStatus
import app.credentials2.DeviceName
import device.info.NameFetcher

class AssociationIdFetcher(
    private val strategy: AssociationStatusReader,
    private val deviceNameProvider: NameFetcher
) {
    suspend fun fetchAssociationId(): DeviceName {
        return when (val currentStatus = strategy.fetchStatus() as AssociationStatus) {
            is AssociationStatus.Associated -> DeviceName(currentStatus.getDeviceName())
            is AssociationStatus.NotAssociated -> deviceNameProvider.fetchName() as DeviceName
        }
    }
}
