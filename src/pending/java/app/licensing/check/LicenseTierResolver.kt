/*
 * Decides a license's tier from its offline flag, product code and purchase type, rejecting
 * product codes that match neither configured code.
 */
package app.licensing.check

import app.inject3.Interceptor
import app.license2.LicenseTier
import app.licensing.records.License
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo.PurchaseType as LicenseType
import app.common.AppConfig
import com.quanorix.core.licensing.universal.api.LicenseException

class LicenseTierResolver(
    private val supplier: AppConfig,
    private val allowFree: Boolean
) : Interceptor {

    override suspend fun intercept(license: License, isOffline: Boolean): LicenseTier {

        // Offline licenses skip all code checks and count as premium.
        if (isOffline) {
            return LicenseTier.PREMIUM
        }

        // With allowFree false, a free product code falls through to the premium check, which
        // throws unless it also matches the premium code.
        if ((supplier.load().freeCode == license.productCode) && allowFree) {
            return LicenseTier.FREE
        }

        if (
            supplier.load().premiumCode != license.productCode
        ) {
            throw LicenseException("License with unknown product code")
        }

        return when {
            license.purchaseType == LicenseType.TRIAL -> LicenseTier.TRIAL
            else -> LicenseTier.PREMIUM
        }
    }
}
