/*
 * Gathers one license's identity, product, expiry, owner, credentials, seat count, subscription
 * and status data into a single kotlinx-serializable record, with the credentials nested as their
 * own serializable class.
 */
package app.licensing.records

import app.license2.DealCode
import app.license2.LicenseFileVersion
import app.license2.LicenseOwner
import app.license2.LicensePublicId
import app.license2.NavigationToken
import app.license2.ProductCode
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo.PurchaseType
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * tierName, dealCode, owner and transactionId may be null; renewalPeriod and licenseFlags are
 * plain Ints with no range checked here.
 */
@Serializable
data class License(
    val fileVersion: LicenseFileVersion,
    val publicId: LicensePublicId,
    val expiration: Instant,
    val tierName: String?,
    val productName: String,
    val productCode: ProductCode,
    val dealCode: DealCode?,
    val credentials: EncodedCredentials,
    val owner: LicenseOwner?,
    val navigationToken: NavigationToken,
    val seatCount: Long,
    val purchaseType: PurchaseType,
    val status: LicenseModelStatus,
    val transactionId: String?,
    val isSubscription: Boolean,
    val renewalPeriod: Int,
    val isMspLicense: Boolean,
    val licenseFlags: Int
)
