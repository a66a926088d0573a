package retry

/** The request client app/di8 DataModule binds RetryingCall as: call runs once, callAsFlow retries. */
interface ApiClient {
    suspend fun call(call: Call): Any?

    suspend fun callAsFlow(call: Call): Any?
}
