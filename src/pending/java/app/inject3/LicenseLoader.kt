package app.inject3

import com.quanorix.core.licensing.universal.storage.LicenseStorage
import app.license2.LicenseRawData
import app.licensing.logging.Logger2
import settings.migration.MigrationStep
import settings.migration.SettingAccessor
import settings.migration.SettingLookup
import priority.MigrationPriority
import subscription.LicenseException

/**
 * Migration step that, when the offline license is in use, reads it from the
 * [LicenseStorage] and stores it back. A [LicenseException] raised while doing
 * so is logged via [Logger2].
 */
class LicenseLoader(
    private val storage: LicenseStorage,
    private val settings: Logger2,
) : MigrationStep {

    override val priority: Int
        get() = MigrationPriority.of(13)

    override suspend fun migrate(lookup: SettingLookup, accessor: SettingAccessor) {
        // A missing setting ends the step just as false does, so only an explicit true goes on.
        val offlineLicenseIsUsed = lookup.lookup("OFFLINE_LICENSE_IS_USED", Boolean::class.javaObjectType) ?: return
        if (!offlineLicenseIsUsed) return

        // Only LicenseException is caught here, so any other failure propagates out of migrate.
        try {
            // With no stored bytes there is nothing to migrate.
            val bytes: ByteArray = storage.readBytes() ?: return
            val license = LicenseRawData.of(bytes)
            storage.storeLicense(license.value, true)
            LicenseRawData.of(license.value)
        } catch (e: LicenseException) {
            settings.errorThrowable("b48cde2b615b7232aba798816a8ff9cd1fed44af247340d71b51053540efb856", e)
        }
    }
}
