/*
 * Turns each license summary into change events by comparing its public id with an active license
 * id kept in a key-value repository. Whenever the stored id differs, the summary's id is written
 * back and a change carrying its id and type is emitted.
 */
package com.quanorix.core.licensing.universal.impl

import keyvalue.KeyValueRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.license2.LicenseChangeInfo
import app.license2.LicenseSummary
import licensing.GetLicenseChanges
import licensing.LicenseInfoProvider
import ov0.v2_2
import valuekey.ValueKey

class GetLicenseChangesImpl(
    private val licenseInfoProvider: LicenseInfoProvider,
    private val licenseRepository: KeyValueRepository
) : GetLicenseChanges {
    object ActiveLicenseIdKey : ValueKey<String>("", v2_2, null)

    override fun invoke(): Flow<LicenseChangeInfo> {
        /**
         * transformLatest cancels the watch for the previous summary when a new one arrives, so
         * only the newest summary is compared with the stored id.
         */
        return licenseInfoProvider.licenseSummaries().transformLatest { summary ->
            emitAll(licenseChangesFor(summary))
        }
    }

    /**
     * Emits a change whenever the stored active license id differs from the summary's id,
     * storing the summary's id as the active one first.
     */
    private fun licenseChangesFor(summary: LicenseSummary): Flow<LicenseChangeInfo> {
        return licenseRepository.observeItems(ActiveLicenseIdKey).filterNot { id ->
            id == summary.publicId
        }.map {
            // Once the summary's id is stored, later stored values equal to it are dropped by the
            // filter above.
            licenseRepository.storeWithValue(ActiveLicenseIdKey, summary.publicId)
            LicenseChangeInfo(summary.publicId, summary.licenseType)
        }
    }
}
