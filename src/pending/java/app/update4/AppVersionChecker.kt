/*
 * Classifies this launch as a first start, an update or a restart by comparing the stored
 * last-known version code with the running one. checkVersion holds a Mutex, so concurrent callers
 * wait for one evaluation and then share its cached result.
 */
package app.update4

import com.quanorix.core.application.universal.update.LastKnownAppVersionCodeKey
import app.flow2.FlowHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import versioncode.VersionCode

class AppVersionChecker(
    private val storage: FlowHelper,
    private val appVersionCode: Int
) {
    private val mutex = Mutex()
    private var result: AppUpdateState? = null

    suspend fun checkVersion(): AppUpdateState {
        return mutex.withLock {
            // Later calls reuse the cached result, so storage is read and written at most once per
            // instance.
            if (result != null) {
                return@withLock result!!
            }
            return@withLock evaluateVersion().also {
                result = it
            }
        }
    }

    private suspend fun evaluateVersion(): AppUpdateState {
        val storedVersion = storage.findMatch(LastKnownAppVersionCodeKey)

        val result = when {
            storedVersion == null -> AppUpdateState.StartedForFirstTime
            // Example: stored 41 and running 42 gives Updated(41, 42); a stored value of 42 or
            // higher gives Restarted.
            storedVersion < appVersionCode -> AppUpdateState.Updated(VersionCode(storedVersion), VersionCode(appVersionCode))
            else -> AppUpdateState.Restarted
        }

        // A first start or an update stores the running code, so the next instance sees Restarted.
        if (result != AppUpdateState.Restarted) {
            storage.storeWithValue(LastKnownAppVersionCodeKey, appVersionCode)
        }
        return result
    }
}
