package retry

/** Runs a call (ExponentialRetry: with doubling delays); RetryingCall hands its single runs to one. */
interface CallExecutor {
    suspend fun call(call: Call): Any?
}
