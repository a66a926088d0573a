package retry

import app.flow8.OperationException
import io.ktor.client.plugins.ResponseException
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

class ExponentialRetry : CallExecutor {
    override suspend fun call(call: Call): Any? = retryFlow(call)

    /**
     * The delay doubles per attempt: attempts 0, 1 and 3 wait 1, 2 and 8 seconds.
     */
    private fun backoffDelay(attempt: Long): Duration = (1L shl attempt.toInt()).toDuration(DurationUnit.SECONDS)

    // Client failures map to error code 10, I/O failures to error code 1.
    private suspend fun invokeWithRetry(call: Call): Any? = try {
        call.invoke()
    } catch (e: ResponseException) {
        throw OperationException(10L, e, "")
    } catch (e: IOException) {
        throw OperationException(1L, e, "")
    }

    private suspend fun retryFlow(call: Call): Any? = flow { emit(invokeWithRetry(call)) }
        .retryWhen { cause, attempt -> handleFailure(cause, attempt) }
        .first()

    /**
     * Codes 10 and 1 both count as transient; as in shouldRetry, they are retried up to four times
     * while the delay keeps doubling, then the failure reaches the caller.
     */
    private suspend fun handleFailure(e: Throwable, attempt: Long): Boolean {
        val willRetry = shouldRetry(e, attempt)
        if (willRetry) delay(backoffDelay(attempt))
        return willRetry
    }
}
