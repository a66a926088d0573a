package retry

/** One request that RetryingCall and ExponentialRetry run, and run again while its failure is retryable. */
interface Call {
    suspend fun invoke(): Any?
}
