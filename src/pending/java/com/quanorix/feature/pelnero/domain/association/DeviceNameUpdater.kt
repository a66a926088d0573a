/*
 * Applies a server-supplied device name: it reads the status and requires Associated. It then
 * sends the server a copy of that status carrying the new name, and finally clears the pending
 * name stored under DeviceNameToSyncKey.
 */
package com.quanorix.feature.pelnero.domain.association

import app.association3.AssociationStatus
import app.association4.AssociationInteractor
import app.association4.AssociationStatusReader
import app.association4.withName
import app.flow2.FlowHelper

class DeviceNameUpdater(
    private val associationService: AssociationStatusReader,
    private val serverClient: AssociationInteractor,
    private val settingsStore: FlowHelper
) {
    suspend fun applyServerDeviceName(deviceName: String) {
        // Any status that is not Associated throws IllegalStateException through error, so nothing
        // is sent or cleared.
        when (val targetStatus = associationService.fetchStatus()) {
            is AssociationStatus.Associated -> {
                val updatedStatus = targetStatus.withName(deviceName)
                serverClient.associate(updatedStatus)
                // This runs only after associate returns. If associate throws, the pending name
                // stays stored and DeviceNameFlowProvider keeps emitting it.
                settingsStore.storeWithValue(DeviceNameToSyncKey, null)
            }
            else -> error("Device must be associated to apply server device name")
        }
    }
}
