/*
 * Asks a native command executor for a subscription's security categories and turns the returned
 * codes into a SecurityInfo. With no network it returns Unknown at once. Otherwise the call runs
 * on the IO dispatcher from the config provider and is retried on failure. A failed call, or an
 * uncategorized or unresolved code, gives Unknown, and a malicious code gives Dangerous.
 */
package app.security3

import app.command2.NativeCallResult
import app.command2.NativeCommandExecutor
import continuation.Invocable
import device2.NetworkStatusProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.quanorix.logger.loggerv2.Logger
import com.quanorix.logger.Type
import threading.ConfigProvider as AppPreferences
import security.SecurityCategory
import security.SecurityInfo
import security.SecurityStatus
import subscription.SubscriptionState
import kotlin.time.Duration.Companion.seconds

internal class SecurityScanner(
    private val client: NativeCommandExecutor,
    private val settings: NetworkStatusProvider,
    private val dispatchers: AppPreferences,
) : Invocable {
    override suspend fun invoke(subscription: SubscriptionState): SecurityInfo {
        if (!settings.isNetworkAvailable2()) {
            return SecurityInfo(emptySet(), SecurityStatus.Unknown)
        }
        // Retries the scan up to three times, one second apart, until it succeeds.
        val request =
            withContext(dispatchers.io) {
                var response = sendRequest(subscription)
                val retryCount = 3
                var count = 0
                while (true) {
                    // This makes one first call plus at most three retries, four calls in all.
                    // Once count reaches 3, the last response is returned even if it failed.
                    if (response.isSuccess() || count >= retryCount) {
                        return@withContext response
                    }
                    count++
                    delay(ONE_SECOND_MILLIS)
                    response = sendRequest(subscription)
                }
            }
        return if (request.isSuccess()) {
            // The int array under key 4 is read as category codes, and duplicate codes collapse in
            // the set.
            val ints = request.params.getIntArray(4)
            val categories = ints.map(SecurityCategory::fromCode).toSet()
            val status =
                when {
                    // The unresolved check runs first, so a set holding both NOT_RESOLVED and
                    // MALICIOUS yields Unknown, not Dangerous.
                    resolved(categories) -> SecurityStatus.Unknown
                    hasDangerousCategories(categories) -> SecurityStatus.Dangerous
                    else -> SecurityStatus.Safe
                }
            SecurityInfo(categories, status)
        } else {
            // The code under key 1000 is logged, or 0 if it is absent.
            Logger.asType(Type.VERBOSE)
                .set(SecurityScanner::class.java)
                .set("code", request.params.getInt(1000, defVal = 0))
                .log("5c25513935d48b9b03a998c61bac3e9de40a4b7563bfe083c72254bbb4431392")
            SecurityInfo(emptySet(), SecurityStatus.Unknown)
        }
    }

    /**
     * Each call builds a new request, so every retry sends the same fields: the id at key 0, the
     * DNS servers at 6, and the fixed values 7 and 3 at keys 7 and 8.
     */
    private suspend fun sendRequest(subscription: SubscriptionState): NativeCallResult =
        client.newRequest()
            .string(0, subscription.id)
            .stringList(6, settings.dnsServers)
            .int(7, 7)
            .int(8, 3)
            .execute(1100)

    private fun resolved(categories: Set<SecurityCategory>): Boolean =
        categories.contains(SecurityCategory.NOT_CATEGORIZED) ||
            categories.contains(SecurityCategory.NOT_RESOLVED)

    private fun hasDangerousCategories(categories: Set<SecurityCategory>): Boolean =
        categories.contains(SecurityCategory.MALICIOUS)

    private companion object {
        private val ONE_SECOND_MILLIS = 1.seconds
    }
}
