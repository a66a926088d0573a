/*
 * Wraps a delegate executor: call passes straight to it, while callAsFlow invokes the call
 * directly, maps client and I/O failures to OperationException codes, and retries through
 * awaitRetry.
 */
package retry

import app.flow8.OperationException
import io.ktor.client.plugins.ResponseException
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

class RetryingCall(private val delegate: CallExecutor) : ApiClient {
    override suspend fun call(call: Call) = delegate.call(call)
    override suspend fun callAsFlow(call: Call) = retryFlow(call)

    // Client failures map to error code 10, I/O failures to error code 1.
    private suspend fun invokeMapped(call: Call): Any? = try {
        call.invoke()
    } catch (e: ResponseException) {
        throw OperationException(10L, e, "")
    } catch (e: IOException) {
        throw OperationException(1L, e, "")
    }

    /**
     * Codes 10 and 1 both fall below the transient limit, so both are retried. Other exceptions
     * stay unmapped and are not retryable, so first() rethrows them at once.
     */
    private suspend fun retryFlow(call: Call): Any? = flow { emit(invokeMapped(call)) }
        .retryWhen { cause, attempt -> awaitRetry(cause, attempt) }.first()
}
