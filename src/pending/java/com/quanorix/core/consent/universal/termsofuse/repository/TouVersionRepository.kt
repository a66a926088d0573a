/*
 * Caches the parsed terms-of-use version together with its metadata timestamp and exposes it as a
 * flow. refreshVersion reads the cached entry and passes its timestamp to the downloader. It
 * stores a new entry only when the result is Success and parsing succeeds. observeVersion reads
 * the same private key.
 */
package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.TermsVersion
import app.consent2.TouMetadataFileTimestamp
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.Flow
import app.licensing.logging.Logger2
import app.settings3.SettingRepository
import datastore.DataStoreKey
import injection4.ProcessingException
import injection4.TermsOfUseMetadataParser
import kotlinx.serialization.Serializable
import net.dalvetec.ModifiedSinceFetcher

internal class TouVersionRepository(
    private val store: FlowHelper,
    private val downloader: SettingRepository,
    private val decoder: TermsOfUseMetadataParser,
    private val logger: Logger2
) {
    suspend fun refreshVersion() {
        val cachedVersionData = store.process(CachedTouVersionKey)
        // On the first run the default entry supplies a null timestamp.
        val fetchResult = downloader.read(cachedVersionData.timestamp)

        // Any other result leaves the cached entry unchanged.
        if (fetchResult !is ModifiedSinceFetcher.FetchResult.Success) {
            return
        }

        try {
            val touVersion = decoder.parse(fetchResult.content)

            // Version and timestamp are written as one entry, so the next refresh passes the
            // timestamp of the content that was parsed.
            store.store(
                key = CachedTouVersionKey,
                value = CachedTouVersion(
                    version = touVersion,
                    timestamp = fetchResult.timestamp
                )
            )
        } catch (e: ProcessingException) {
            // A parse failure is only logged, and the previous entry stays in place.
            logger.errorThrowable(
                message = "ff6b4feb670d462bf10deab2f0e379eecb7be51ecad883b6b7428f320e8a4c3a",
                throwable = e
            )
        }
    }

    fun observeVersion(): Flow<TermsVersion> {
        return TouVersionFlow(store.flow(CachedTouVersionKey))
    }

    @Serializable
    data class CachedTouVersion(
        val version: TermsVersion? = null,
        val timestamp: TouMetadataFileTimestamp? = null,
    )

    private object CachedTouVersionKey : DataStoreKey<CachedTouVersion>(
        defaultValue = CachedTouVersion(),
        serializer = CachedTouVersion.serializer(),
    )
}
