/*
 * Reads only the first license update from storage and maps the loaded license's credentials into
 * license info, returning null when no license is stored. It does not follow later updates.
 */
package app.licensing.check

import app.license2.LicenseInfo
import app.licensing.records.LicenseUpdate
import com.quanorix.core.licensing.universal.storage.LicenseStorage
import kotlinx.coroutines.flow.first
import licensing.LicenseInfoProvider
import mapping.LicenseInfoMapper

class LicenseInfoLoader(
    private val storage: LicenseStorage,
    private val mapper: LicenseInfoMapper,
) : LicenseInfoProvider {

    override suspend fun load(): LicenseInfo? {
        return when (val update = storage.licenseFlow.first()) {
            is LicenseUpdate.NoLicence -> null
            is LicenseUpdate.LicenseLoaded -> mapper.map(update.license.credentials)
        }
    }
}
