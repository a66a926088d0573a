/*
 * Supplies the navigation token for the key source by reading the current license update from
 * storage and wrapping its token string.
 */
package app.licensing.check

import kotlinx.coroutines.flow.firstOrNull
import app.license2.NavigationToken
import app.licensing.records.LicenseUpdate
import com.quanorix.core.licensing.universal.api.KeySource
import com.quanorix.core.licensing.universal.storage.LicenseStorage

class LicenseKeyProvider(private val storage: LicenseStorage) : KeySource {

    override suspend fun readNavigationToken(): NavigationToken? {
        return storage.licenseFlow.firstOrNull()?.getNavigationToken()
    }

    /**
     * Any update other than LicenseLoaded, or a missing license or token, yields null.
     */
    private fun LicenseUpdate?.getNavigationToken() = (this as? LicenseUpdate.LicenseLoaded)
        ?.license?.navigationToken?.run(::NavigationToken)
}
