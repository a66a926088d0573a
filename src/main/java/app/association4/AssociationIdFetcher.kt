package app.association4

import app.association3.AssociationStatus
import app.credentials2.Response
import device.info.NameFetcher

class AssociationIdFetcher(
    private val strategy: AssociationStatusReader,
    private val deviceNameProvider: NameFetcher
) {
    /**
     * Returns the stored device name when associated, otherwise a freshly fetched name. No status
     * is written.
     */
    suspend fun fetchAssociationId(): Response {
        return when (val currentStatus = strategy.fetchStatus() as AssociationStatus) {
            is AssociationStatus.Associated -> Response(currentStatus.getDeviceName())
            is AssociationStatus.NotAssociated -> deviceNameProvider.fetchName() as Response
        }
    }
}
