/*
 * Storage key holding one nullable cached license details entry; the default, null, means nothing
 * is cached.
 */
package com.quanorix.feature.pelnero.domain.details.usecase

import cache.CachedLicenseDetails
import kotlinx.serialization.builtins.nullable
import storage.StorageKey

internal object LicenseDetailsCacheKey : StorageKey<CachedLicenseDetails?>(
    defaultValue = null,
    serializer = CachedLicenseDetails.serializer().nullable,
)
