/*
 * Sends license requests through the task scheduler: a continuation request through run with a
 * caller-supplied run context, and an associated-account query through scheduleTask.
 */
package app.sync2

import app.flow8.TaskScheduler
import app.common.AppConfig
import license.api.ContinuationRequest
import license.api.GetAssociatedAccountRequest
import nl.Transformer2
import app.run.RunContext

class PushNotificationRelay(
    private val apiClient: TaskScheduler,
    private val settings: AppConfig,
    private val keyStore: Transformer2,
) {
    suspend fun dispatch(apiKey: String, continuationToken: String, runContext: RunContext): Any {
        // The settings and the product value are read again on every dispatch rather than cached.
        val options = settings.load()
        val product = keyStore.transform()
        return apiClient.run(ContinuationRequest(apiKey,continuationToken, options, product), runContext)
    }

    suspend fun queryStatus(apiKey: String): Any {
        return apiClient.scheduleTask(GetAssociatedAccountRequest(apiKey, null))
    }
}
