/*
 * Loads license details, reusing the single cached entry when its licenseUuid matches, and
 * otherwise fetching remotely and overwriting the cache.
 */
package com.quanorix.feature.pelnero.domain.details.usecase

import cache.CachedLicenseDetails
import job.JobType
import model.LicenseDetails
import remote.LicenseDetailsRemoteSource
import app.flow2.FlowHelper

internal class LicenseDetailsLoader(
    private val remoteSource: LicenseDetailsRemoteSource,
    private val cache: FlowHelper,
) {
    suspend fun loadDetails(
        licenseUuid: String,
        subscriberId: Long,
        accountType: JobType,
    ): LicenseDetails = cache.process(LicenseDetailsCacheKey)
        ?.takeIf { // cached license details verification
            it.licenseUuid == licenseUuid
        }?.licenseDetails ?: remoteSource.fetch(licenseUuid, subscriberId, accountType).also { // license details fetch as a fallback
            // For example, if the cache holds uuid A and the request is for B, B is fetched and
            // replaces A, so a later request for A fetches again.
            cache.store(
                key = LicenseDetailsCacheKey,
                value = CachedLicenseDetails(licenseUuid = licenseUuid, licenseDetails = it),
            )
        }
}
