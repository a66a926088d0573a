/*
 * Decides whether a failed call is retried, and waits one fixed second before each retry. Only an
 * OperationException with a transient code qualifies, and only for attempts 0 through 3.
 */
package retry

import app.flow8.OperationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

val retryDelay = 1.toDuration(DurationUnit.SECONDS)

fun isRetryable(e: Throwable): Boolean = e is OperationException && isTransientCause(e)

// Codes below 0x20000000 and codes that are multiples of 16 count as transient.
fun isTransientCause(e: OperationException): Boolean = e.errorCode < 536870912L || e.errorCode % 16 == 0L

/**
 * retryWhen counts attempts from 0, so attempts 0 to 3 pass: at most four retries, five
 * invocations in all.
 */
fun shouldRetry(e: Throwable, attempt: Long): Boolean = isRetryable(e) && attempt <= 3

suspend fun awaitRetry(e: Throwable, attempt: Long) = retryDelayed(e, attempt)

suspend fun retryDelayed(e: Throwable, attempt: Long): Boolean {
    val willRetry = shouldRetry(e, attempt)
    if (willRetry) delay(retryDelay)
    return willRetry
}
