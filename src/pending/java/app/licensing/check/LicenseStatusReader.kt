/*
 * Returns the file version of the license in storage's first update, or null when no license is
 * present. Later updates are not observed.
 */
package app.licensing.check

import app.licensing.records.LicenseUpdate
import com.quanorix.core.licensing.universal.storage.LicenseStorage
import kotlinx.coroutines.flow.first
import licensing.LicenseStatusProvider

class LicenseStatusReader(
    private val storage: LicenseStorage,
) : LicenseStatusProvider {

    override suspend fun read(): String? {
        return when (val update = storage.licenseFlow.first()) {
            is LicenseUpdate.NoLicence -> null
            is LicenseUpdate.LicenseLoaded -> update.license.fileVersion
        }
    }
}
