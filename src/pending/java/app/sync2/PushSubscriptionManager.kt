/*
 * Gathers inputs from its injected sources and sends three kinds of request through the task
 * scheduler's runNow: an admin account registration, a seat request that returns a SeatId, and a
 * licenses request.
 */
package app.sync2

import app.callback.Producer
import app.continuation.KeyProvider
import app.continuation.PoolSelector
import app.credentials2.Credentials
import app.flow8.TaskScheduler
import ecp.entity.SeatId
import app.common.AppConfig
import license.api.AdminAccountRequest
import license.api.GetLicensesRequest
import app.request.SeatRequest
import nl.Transformer2

class PushSubscriptionManager(
    private val apiClient: TaskScheduler,
    private val settings: AppConfig,
    private val deviceRegistry: Transformer2,
    private val firstStep: Producer,
    private val secondStep: Producer,
    private val thirdStep: Producer,
) {
    suspend fun register(
        apiKey: String,
        credentials: Credentials,
        poolSelector: PoolSelector,
        keyProvider: KeyProvider
    ) {
        // All four inputs are collected before the request is built, so if any of them throws,
        // registration stops before the scheduler is called.
        val privateKey = keyProvider.privateKey()
        val poolId = poolSelector.poolId()
        val countryCode = deviceRegistry.transform()
        val productCodes = settings.load()

        apiClient.runNow(
            AdminAccountRequest(apiKey, credentials, privateKey, poolId, countryCode, productCodes))
    }

    suspend fun fetchToken(credentials: Credentials): SeatId {
        // The three producers are called in this fixed order on every fetch.
        val firstType = firstStep.provide()
        val secondType = secondStep.provide()
        val thirdType = thirdStep.provide()

        return apiClient.runNow(SeatRequest(credentials, firstType, secondType, thirdType))
    }

    suspend fun submit(credentials: Credentials): Any {
        return apiClient.runNow(GetLicensesRequest(credentials))
    }
}
