/*
 * Keeps one license record in a preferences-backed cache and publishes it as a flow of
 * LicenseUpdate values. Stored or newly supplied license bytes pass through SignatureVerifier,
 * LicenseFileParser and the interceptor, and end up cached as LicenseLoaded or NoLicence.
 * licenseFlow merges cache observations with a one-shot initFlow that loads the files into the
 * cache, retries once after an IllegalStateException by rebuilding the cache, and maps each value
 * through cachedLicenseConverter. writeLock makes the one-time rebuild happen in at most one
 * place, and readLock serialises file-to-cache loads with storeLicense and refreshLicense;
 * rebuilds take writeLock before readLock.
 */
package com.quanorix.core.licensing.universal.storage

import app.flow2.FlowHelper
import com.quanorix.core.licensing.universal.storage.LicenseFileStorage.LicenseReadResult
import com.quanorix.core.licensing.universal.storage.LicenseFileStorage.LicenseReadResult.LicenseData
import com.quanorix.core.licensing.universal.storage.LicenseFileStorage.LicenseReadResult.NoneResult
import datastore.CacheRecord
import errors.LicenseException
import app.inject3.Interceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.serialization.builtins.nullable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.license4.LicenseFileParser
import app.license4.LicenseResolver
import app.license4.LicenseResolverFunction
import app.license2.LicenseRawData
import app.licensing.logging.Logger2
import settings.migration.MigrationTask
import preferences.PreferencesStorage
import app.licensing.records.LicenseUpdate
import signature.SignatureVerifier
import signature.SignatureVerifier.Invalid
import signature.SignatureVerifier.Valid

class LicenseStorage(
    private val logger: Logger2,
    private val verifier: SignatureVerifier,
    private val cacheInterceptor: Interceptor,
    private val licenseParser: LicenseFileParser,
    private val fileStorage: LicenseFileStorage,
    private val appLicenseConverter: LicenseResolver,
    private val cachedLicenseConverter: LicenseResolverFunction,
    preferencesStorage: PreferencesStorage,
) {
    /**
     * Cache key whose payload is a nullable LicenseUpdate; handleIllegalState writes null here
     * before reloading from the files.
     */
    object CachedLicense : CacheRecord<LicenseUpdate?>(
        updateUuid = null,
        dataSerializer = LicenseUpdate.serializer().nullable,
    )

    /**
     * Downstream collector that passes every value through cachedLicenseConverter.resolve before
     * forwarding it, so subscribers never see the raw cached value.
     */
    private class CachedLicenseCollector(
        private val licenseCollector: FlowCollector<LicenseUpdate>,
        private val converter: LicenseStorage
    ) : FlowCollector<LicenseUpdate> {
        override suspend fun emit(value: LicenseUpdate) {
            licenseCollector.emit(converter.cachedLicenseConverter.resolve(value))
        }
    }

    /**
     * Applies that conversion lazily: nothing is converted until a subscriber collects.
     */
    private class CachedLicenseFlow(
        private val licenseFlow: Flow<LicenseUpdate>,
        private val converter: LicenseStorage
    ) : Flow<LicenseUpdate> {
        override suspend fun collect(collector: FlowCollector<LicenseUpdate>) {
            licenseFlow.collect(CachedLicenseCollector(collector, converter))
        }
    }

    private val cache = FlowHelper(preferencesStorage, MigrationTask {})

    private val writeLock = Mutex()
    private val readLock = Mutex()

    // Fills the cache from the stored license files once, emits nothing itself.
    private val initFlow: Flow<LicenseUpdate> = flow {
        // Holding writeLock here and in handleIllegalState means only one of the two paths reads
        // the files, and each sees the flag the other set.
        writeLock.withLock {
            if (corrupted) {
                return@flow
            } else {
                // When a cached record already exists, appLicenseConverter.resolve runs before the
                // files are read again.
                if (cache.findMatch(CachedLicense) != null) {
                    appLicenseConverter.resolve();
                }
                readLock.withLock {
                    refreshCache()
                    // Set only after refreshCache returns, so if loading throws, the next
                    // collection tries again.
                    corrupted = true
                }
            }
        }
    }

    /**
     * retry wraps the merge, so a retry resubscribes to both the cache and initFlow; catch then
     * logs whatever is still failing and rethrows it; distinctUntilChanged drops consecutive equal
     * converted values.
     */
    val licenseFlow: Flow<LicenseUpdate> =
        CachedLicenseFlow(
            licenseFlow = catchCacheErrors(merge(cache.observeItems(CachedLicense).filterNotNull(), initFlow))
            .catch { throwable ->
                logger.errorThrowable("Failed to read license cache", throwable)
                throw throwable
            },
            converter = this,
        ).distinctUntilChanged()

    /**
     * Declared after the flows, but it is read only inside them during collection, so it is
     * initialised by then.
     */
    private var corrupted = false

    /**
     * Removes previously cached license from the cache.
     * This operation is synchronised with other operations.
     */
    suspend fun refreshLicense() {
        readLock.withLock {
            fileStorage.clearLicenseFiles()
            // Observers of licenseFlow receive NoLicence as their next value.
            cache.storeWithValue(CachedLicense, LicenseUpdate.NoLicence)
        }
    }

    /**
     * Returns the stored bytes without checking their signature, or null when nothing is stored;
     * it takes no lock.
     */
    suspend fun readBytes(): LicenseRawData? {
        val byteResume = when (val b = fileStorage.readLicense()) {
            is NoneResult -> null
            is LicenseData -> b.data
        }

        return byteResume?.let { LicenseRawData(it) }
    }

    private suspend fun refreshCache() {
        val byteResult = fileStorage.readLicense();
        val decodedLicense = decodeSource(byteResult);
        cache.storeWithValue(key = CachedLicense, value = decodedLicense);
    }

    /**
     * Only LicenseException is turned into NoLicence; for example, an Invalid signature makes
     * decryptLicense throw, which is logged here and yields NoLicence, while other exceptions
     * propagate.
     */
    private suspend fun decodeSource(byteResult: LicenseReadResult): LicenseUpdate {
        return when (byteResult) {
            is NoneResult -> LicenseUpdate.NoLicence
            is LicenseData -> try {
                val licenceBytes = decryptLicense(byteResult.data)
                val license = licenseParser.parseLicense(licenceBytes)
                cacheInterceptor.intercept(license, byteResult.offline)
                LicenseUpdate.LicenseLoaded(license, byteResult.offline)
            } catch (e: LicenseException) {
                logger.errorThrowable(
                    "85cde7a886f1be0bd73117b5fe44644d0aa8267ed4888e3bcce5a27236de5831",
                    e
                )
                LicenseUpdate.NoLicence
            }
        }
    }

    // On an IllegalStateException the cache is rebuilt from the license files and read once more.
    private fun catchCacheErrors(producer: Flow<LicenseUpdate>): Flow<LicenseUpdate> =
        producer.retry(1) {
            if (it is IllegalStateException) {
                handleIllegalState(it)
                return@retry true
            } else return@retry false
        }

    private suspend fun handleIllegalState(e: IllegalStateException) {
        writeLock.withLock {
            // This return leaves handleIllegalState entirely; withLock still releases the mutex.
            if (corrupted) return
            logger.silentErrorThrowable(
                "9982cc9aea86f03941968653844e786852b3326de3c2b082fca2ba68e7005fc9",
                e
            )
            // The cached value is reset before the files are reloaded.
            cache.storeWithValue(CachedLicense, null)
            readLock.withLock {
                refreshCache()
                corrupted = true
            }
        }
    }

    /**
     * Replaces currently cached license with the new one.
     * This operation is synchronised with other operations.
     *
     * @param newLicense New license
     * @param isOffline If true, new license has offline flag.
     */
    suspend fun storeLicense(
        newLicense: ByteArray,
        isOffline: Boolean
    ) {
        readLock.withLock {
            // Verification or parsing failures throw before anything is written, leaving both the
            // cache and the files unchanged.
            val unpackedLicense = licenseParser.parseLicense(decryptLicense(newLicense));
            cacheInterceptor.intercept(unpackedLicense, isOffline)
            cache.storeWithValue(
                key = CachedLicense,
                value = LicenseUpdate.LicenseLoaded(unpackedLicense, isOffline)
            )

            // The cache is updated before the file, so if this write throws, the cache already
            // holds the new license.
            fileStorage.storeLicense(newLicense, isOffline)
        }
    }

    /**
     * Returns the verified payload; an Invalid result throws LicenseException, which decodeSource
     * catches but storeLicense passes to its caller.
     */
    private suspend fun decryptLicense(licenseRaw: ByteArray): ByteArray {
        return when (val result = verifier.verify(licenseRaw)) {
            is Invalid -> throw LicenseException("Licence signature invalid.")
            is Valid -> result.payload
        }
    }

}
