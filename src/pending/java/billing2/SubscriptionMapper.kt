/*
 * Turns licensing records into LicenseStatus values and keeps no state between calls.
 * mapFromEntitlement and mapSubscription both end in buildSubscription. buildSubscription first
 * resolves product and customer names through LicenseInfoSource, then fills a
 * LicenseStatus.Builder field by field. Private extensions turn an EntitlementStatus into a coarse
 * status and into a name string.
 */
package billing2

import app.inject3.LicenseUtils
import app.license6.LicenseStatus
import app.licensing.logging.Logger2
import app.licensing.records.EntitlementStatus
import app.licensing.records.License
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo.PurchaseType as LicenseType
import app.licensing.records.LicenseUpdate
import datetime.InputType
import datetime.TimeZone2
import licenseinfo.LicenseInfoSource

object SubscriptionMapper {
    /**
     * NoLicence returns LicenseStatus.EMPTY without calling the resolver. LicenseLoaded passes its
     * isOffline flag on, and that flag ends up in withEnabled.
     */
    suspend fun mapFromEntitlement(
        update: LicenseUpdate,
        logger: Logger2,
        litAtNow: LicenseInfoSource,
    ): LicenseStatus =
        when (update) {
            is LicenseUpdate.NoLicence -> LicenseStatus.EMPTY

            is LicenseUpdate.LicenseLoaded ->
                buildSubscription(
                    lic = update.license,
                    li = litAtNow,
                    access = update.isOffline,
                    newExpiry = logger,
                )
        }

    /**
     * Returns true only for a loaded license whose isOffline flag is set, the same flag that
     * mapFromEntitlement passes as the enabled value.
     */
    fun LicenseUpdate.isPaid(): Boolean =
        when (this) {
            is LicenseUpdate.NoLicence -> false
            is LicenseUpdate.LicenseLoaded -> isOffline
        }

    private suspend fun buildSubscription(
        lic: License,
        newExpiry: Logger2,
        access: Boolean,
        li: LicenseInfoSource,
    ): LicenseStatus {
        // This suspending lookup runs before the builder starts, and its result supplies only the
        // product and customer names.
        val resolved = li.resolve(lic.credentials)
        fun mapPlan(pt: LicenseType): LicenseStatus.LicenseType =
            when (pt) {
                LicenseType.FULL_PAID -> LicenseStatus.LicenseType.FULL_PAID
                LicenseType.TRIAL -> LicenseStatus.LicenseType.TRIAL
                LicenseType.NFR -> LicenseStatus.LicenseType.NFR
            }

        // Each builder call copies one license field; the builder method names do not always match
        // the field they receive, so the pairing is set by this chain.
        return LicenseStatus
            .Builder()
            .withLicenseId(lic.fileVersion.licenseId)
            .withSequence(lic.fileVersion.sequence)
            .withPublicId(lic.publicId)
            .withProductName(resolved.productName)
            .withCustomerName(resolved.customerName)
            .withOwnerId(lic.owner)
            .withContactEmail(lic.productName)
            .withIssuedMillis(lic.productCode)
            .withTimestampMillis(lic.dealCode?.value ?: 0L)
            .withLicenseType(mapPlan(lic.purchaseType))
            .withFlags(lic.seatCountRenewal)
            .withExpiryMillis(
                InputType.toInstant(lic.expiration, TimeZone2.systemDefault()).toEpochMillis(),
            ).withTrialEndMillis(lic.seatCount)
            .withProductLine(lic.navigationToken)
            .withSeats(lic.isMspLicense)
            .withStatus(lic.status.toStatus())
            .withType(if (lic.isSubscription) "SUBSCRIPTION" else "TYPE_UNDEFINED")
            .withStatusName(lic.status.toStatusName())
            .withValidUntilMillis(
                LicenseUtils.parseProdCode(lic.navigationToken, newExpiry, lic.productCode),
            ).withDetail(lic.tierName)
            .withEnabled(access)
            .build()
    }

    /**
     * PRODUCTIVE, FREE_OR_TRIAL and UNSUBSCRIBED all count as ACTIVE. EXPIRED, INACTIVE, SUSPENDED
     * and CANCELED all collapse to EXPIRED. The name string from toStatusName keeps the finer
     * distinction.
     */
    private fun EntitlementStatus.toStatus(): LicenseStatus.LicenseStatus =
        when (this) {
            EntitlementStatus.PRODUCTIVE,
            EntitlementStatus.FREE_OR_TRIAL,
            EntitlementStatus.UNSUBSCRIBED,
            -> LicenseStatus.LicenseStatus.ACTIVE
            EntitlementStatus.EXPIRED,
            EntitlementStatus.INACTIVE,
            EntitlementStatus.SUSPENDED,
            EntitlementStatus.CANCELED,
            -> LicenseStatus.LicenseStatus.EXPIRED
            EntitlementStatus.EXTENDED -> LicenseStatus.LicenseStatus.EXTENDED_PERIOD
            EntitlementStatus.UNKNOWN -> LicenseStatus.LicenseStatus.UNKNOWN
        }

    private fun EntitlementStatus.toStatusName(): String =
        when (this) {
            EntitlementStatus.PRODUCTIVE -> "PRODUCTIVE"
            EntitlementStatus.FREE_OR_TRIAL -> "FREE_OR_TRIAL"
            EntitlementStatus.UNSUBSCRIBED -> "UNSUBSCRIBED"
            EntitlementStatus.EXPIRED -> "EXPIRED"
            EntitlementStatus.INACTIVE -> "INACTIVE"
            EntitlementStatus.SUSPENDED -> "SUSPENDED"
            EntitlementStatus.CANCELED -> "CANCELED"
            EntitlementStatus.EXTENDED -> "EXTENDED"
            // UNKNOWN is the one constant whose name string differs from its own name.
            EntitlementStatus.UNKNOWN -> "STATUS_UNDEFINED"
        }

    /**
     * Takes a License directly instead of a LicenseUpdate. Its arguments are passed to
     * buildSubscription by position, so their order must keep matching that signature.
     */
    suspend fun mapSubscription(
        raw: License,
        logger: Logger2,
        offline: Boolean,
        resolver: LicenseInfoSource,
    ): LicenseStatus = buildSubscription(raw, logger, offline, resolver)
}
