package app.fetch

import app.callback.Producer
import app.content.FetchedContent
import app.flow8.OperationException
import app.charsets.x0
import ecp.entity.Response
import fo0.a
import go0.c
import app.http2.b
import app.http2.o
import xml.XmlNode

/**
 * Fetches content for an [XmlNode]. It asks the [Producer] for a [Response] that describes
 * where to send the request, posts the node's text there through the client, and logs
 * every attempt, whether it succeeds or fails.
 * Only one fetch runs at a time. Other callers wait for the running one to finish.
 */
class FetchService(
    config: xn0.b_2, // Used to create the client.
    private val provider: Producer, // Supplies the target of each request.
    private val logger: SubscriptionState // Logs request and response information.
) {
    private val client: io.ktor.client.HttpClient = io.ktor.client.HttpClient(config) // Sends the requests.
    private val mutex: wu0.a_2 = wu0.b() // Keeps fetches from running at the same time.

    /**
     * Runs [runWithLogging] while holding the mutex, so only one coroutine fetches at a time.
     * Callers that arrive while a fetch is running wait until it is done.
     */
    suspend fun fetch(
        node: XmlNode // The node that this method processes.
    ): FetchedContent {
        // This call is outside the try, so if it throws, the finally call below does not run.
        mutex.b(null)
        try {
            return FetchedContent(runWithLogging(node, client))
        } finally {
            // This runs in finally, so it runs whether runWithLogging returns or throws.
            mutex.l(null)
        }
    }

    /**
     * Runs the pipeline and logs success or failure.
     * If an exception occurs, logs the failure and rethrows the exception.
     * Otherwise, logs the success message, then returns that result.
     */
    private suspend fun runWithLogging(
        node: XmlNode, // The node that this method processes.
        client: io.ktor.client.HttpClient // The client that executes the fetch.
    ): String {
        // The start time is taken before the pipeline, so both log paths measure the provider call
        // as well as the request.
        val startTime = bu0.a_2.a_3.a()
        return try {
            val responseBody = runPipeline(node, client)
            logSuccess(startTime, node, responseBody)
            responseBody
        } catch (exception: Exception) {
            logFailure(startTime, node, exception)
            // Only Exception is caught, so an Error escapes without a log entry. Rethrowing keeps
            // the original exception for the caller of fetch.
            throw exception
        }
    }

    /**
     * Builds and runs the request by:
     * 1) Asking the [provider] for the [Response] that describes the target.
     * 2) Building a POST request whose URL comes from that [Response] and whose body is the node's text.
     * 3) Executing the request with the given client.
     * 4) Returning the response body as a [String].
     *
     * It calls [configureRequest] to fill in the URL of the request.
     */
    private suspend fun runPipeline(
        node: XmlNode, // The node that this method processes.
        client: io.ktor.client.HttpClient // The client that executes the fetch.
    ): String {
        // This call is inside the try in runWithLogging, so a failure from the provider is logged
        // as a failed fetch too.
        val request = provider.provide() // The target that we want to send the request to.

        return fo0.d_2().apply { // Build the request from the target and the node's text.
            o(jo0.z.d)
            r { builder, builder2 ->
                configureRequest(
                    request,
                    builder,
                    builder2
                )
            }
            a(jo0.g_2.d_2.b())
            k(mo0.e_2(node.toText(), jo0.g_2.d_2.b()))
            l(null)
            o(jo0.z.d)
        }.run { go0.g_2(this, client) }.b().loadContent()
        // Execute the request and read the body of its response.
    }

    /**
     * Applies the target details from the [Response] to the URL builder,
     * so the final HTTP call goes to the right place.
     */
    private fun configureRequest(
        request: Response, // The target whose details are applied.
        requestBuilder: jo0.m0_2, // The URL builder being configured.
        requestBuilder2: jo0.m0_2
    ) {
        requestBuilder.z(request.endpoint().protocol())
        requestBuilder.x(request.endpoint().host())
        requestBuilder.y(request.endpoint().port())
        requestBuilder.o(request.endpoint().path())
    }

    /**
     * Throws an [OperationException] whose code combines the fetch error code with [errorCode].
     */
    private fun throwError(errorCode: Long = 0L): Nothing {
        // OR merges errorCode into the low bits. For example, 0x194 gives 0x30106194. Any value
        // below 0x1000 passes through unchanged because the low 12 bits of 0x30106000 are zero.
        throw OperationException(0x30106000L or errorCode)
    }

    /**
     * Returns the response body, or throws if the status is not a success or the body is blank.
     */
    private suspend fun io.ktor.client.statement.HttpResponse.loadContent(): String {
        if (!e().b()) {
            throwError(e().n0().toLong())
        }
        val body = c() // The body of the response as text.
        if (body.x0()) {
            // This case carries no extra bits, so its code is exactly 0x30106000 from the default
            // errorCode of 0.
            throwError()
        } else {
            return body
        }
    }

    /**
     * Logs a success message after the fetch call is completed.
     */
    private fun logSuccess(startTime: bu0.k_2, node: XmlNode, logMessage: String): Unit =
        logger.log(
            bu0.a_2.a_3.a().o(startTime), // Time elapsed since the fetch started.
            node.toText(),
            logMessage,
            null
        )

    /**
     * Logs an exception when the fetch call results in an exception being thrown.
     */
    private fun logFailure(startTime: bu0.k_2, node: XmlNode, exception: Exception) {
        // Each entry carries either a body or an exception, never both.
        logger.log(
            bu0.a_2.a_3.a().o(startTime),
            node.toText(),
            null,
            exception
        )
    }
}
