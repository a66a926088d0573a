/*
 * Migration step that fills in a missing device name on an associated status already in the new
 * schema. A non-empty stored name is kept. Otherwise the old ECP_DEVICE_NAME setting is used, and
 * if that is empty the device name provider is asked. The result is written back as a copy of the
 * same variant.
 */
package app.association4

import app.association3.AssociationStatus
import com.quanorix.utilities.StringUtils
import app.credentials2.DeviceName
import com.quanorix.feature.pelnero.domain.association.AssociationStatusKey
import device.info.NameFetcher
import settings.migration.MigrationStep
import settings.migration.SettingAccessor
import settings.migration.SettingLookup
import stages.MigrationStagePriority

class DeviceNameResolver(
    private val deviceNameProvider: NameFetcher
) : MigrationStep {
    /**
     * Priority 12 is one above EcpAssociationAction's 11, and that step writes the association
     * status this one reads.
     */
    override val priority: MigrationStagePriority = MigrationStagePriority(12)

    override suspend fun migrate(oldSchemaAccessor: SettingLookup, newSchemaAccessor: SettingAccessor) {
        val associationStatus = newSchemaAccessor.read(AssociationStatusKey)

        // A missing or non-associated status returns without writing anything.
        if (associationStatus !is AssociationStatus.Associated) {
            return
        }

        // we need to resolve the device name
        val deviceNameIdentifier: DeviceName = resolveDeviceName(associationStatus.deviceName, oldSchemaAccessor)

        val updatedAssociationStatus = withDeviceName(associationStatus, deviceNameIdentifier)

        newSchemaAccessor.write(
            AssociationStatusKey,
            updatedAssociationStatus,
        )
    }

    /**
     * For example, a stored name "" with ECP_DEVICE_NAME "Kiosk" gives DeviceName("Kiosk"). If
     * that setting is also null or empty, the provider's name is used.
     */
    private suspend fun resolveDeviceName(
        storedDeviceName: DeviceName,
        oldSchemaAccessor: SettingLookup
    ): DeviceName {
        if (!StringUtils.isNullOrEmpty(storedDeviceName.value)) {
            return storedDeviceName
        }

        val ecpDeviceNameStringRaw: String? = oldSchemaAccessor.lookup("ECP_DEVICE_NAME", String::class.java)

        return ecpDeviceNameStringRaw
            ?.takeIf { !StringUtils.isNullOrEmpty(it) }
            ?.let { DeviceName(it) }
            ?: deviceNameProvider.fetchName()
    }

    /**
     * Each associated variant is copied with only its device name replaced, so the seat ID and the
     * user name or email stay as they were.
     */
    private fun withDeviceName(
        associationStatus: AssociationStatus.Associated,
        deviceNameIdentifier: DeviceName
    ): AssociationStatus.Associated = when (associationStatus) {
        is AssociationStatus.AssociatedAnonymously -> associationStatus.copy(deviceName = deviceNameIdentifier)
        is AssociationStatus.AssociatedWithEmail -> associationStatus.copy(deviceName = deviceNameIdentifier)
        is AssociationStatus.AssociatedWithAccount -> associationStatus.copy(deviceName = deviceNameIdentifier)
    }


}
