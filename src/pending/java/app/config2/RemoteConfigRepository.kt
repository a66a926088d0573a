/*
 * Lazily builds a single shared config client through asyncValue, awaiting three setup calls in
 * order before the value resolves. getString and fetchAndActivate both suspend until that value is
 * ready.
 */
package app.config2

import app.coroutines.asyncValue
import app.licensing.logging.Logger2
import fm0.l_2
import fm0.v_2
import kotlinx.coroutines.tasks.await
import sk0.c_2
import kotlin.time.Duration.Companion.hours

class RemoteConfigRepository(
    private val logger: Logger2
) : RemoteConfigSource {

    val remoteConfig by asyncValue {
        v_2.a(c_2.a).apply {
            r(
                v_2.b {
                    // Twelve hours expressed in whole seconds, which is 43200.
                    e(12.hours.inWholeSeconds)
                }
            ).await()
            h().await()
            // An l_2 thrown here is logged and not rethrown, so remoteConfig still resolves and
            // getString remains usable.
            try {
                j().await()
            } catch (e: l_2) {
                logger.silentErrorThrowable("Failed to fetch and activate remote config", e)
            }
        }
    }

    override suspend fun getString(key: String): String {
        return remoteConfig.get().o(key)
    }

    override suspend fun fetchAndActivate() {
        remoteConfig.get().j().await()
    }
}
