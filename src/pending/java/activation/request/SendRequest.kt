/*
 * Runs one HTTP call for a Task and publishes the parsed result, or a failure, through a
 * SingleSubject. prepare adds headers, runs the call synchronously and records any
 * OperationException. isReady reports whether that recorded error has a code other than 400 or
 * 401, and execute forwards the stored error to subscribers. Factory gives each instance the
 * shared clock, version string and client cache.
 */
package activation.request

import mdm.tls.ClientCache
import mdm.tls.TlsClientFactory
import app.flow8.OperationException
import app.flow8.Task
import app.mdm.log.NetworkLogHelper
import app.profile.ProfileClock
import com.quanorix.account.feature.request.domain.AccountRequest
import com.quanorix.commoncore.core.ecp.EcpRequestBase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

class SendRequest(
    private val config: ProfileClock,
    private val appVersion: String,
    private val apiService: ClientCache,
    private val requestBuilder: Task,
    private val requestParams: TlsClientFactory.Identity?
) : AccountRequest(requestBuilder.priority, EcpRequestBase.RequestRetryOption.RETRY_ALL, false, null) {

    /**
     * Null means the last prepare succeeded or none has run. It is set both by failures in the
     * task's handling of the response and by transport IOExceptions.
     */
    private var error: OperationException? = null
    private val completable = SingleSubject.create<Any>()

    // Codes 401 and 400 are not retried
    private fun shouldRetry(code: Long) = listOf(401, 400).none { it.toLong() == code }

    /**
     * Returns false when there is no error, so a successful or unprepared request is never ready.
     * For example, an UnknownHostException yields code 2 and true, while code 401 yields false.
     */
    override fun isReady(): Boolean = error?.errorCode?.let(::shouldRetry) ?: false

    override fun canMerge(other: AccountRequest): Boolean = false

    override fun conflictsWith(other: AccountRequest): Boolean = false

    override fun prepare(): Boolean {
        val request = buildRequest(requestBuilder)

        try {
            runBlocking { apiService.getSendClient(requestParams) }.newCall(request).execute().use { response ->
                NetworkLogHelper.logCommandResponse(requestBuilder, request, response)

                // Cleared before parsing so that an earlier failure does not outlive a response
                // that now parses.
                error = null

                try {
                    completable.onSuccess(requestBuilder.execute(response))
                } catch (exception: OperationException) {
                    error = exception

                    NetworkLogHelper.logCommandFailure(requestBuilder, request, exception)
                }
            }
        } catch (exception: IOException) {
            NetworkLogHelper.logCommandFailure(requestBuilder, request, exception)

            error = OperationException(exception.errorCode(), exception)
        }

        // Reports success only when the task handled the response without throwing.
        return error == null
    }

    override fun execute() {
        // Only the first terminal signal on a SingleSubject reaches subscribers, so an error after
        // an earlier success is not seen by them.
        error?.let(completable::onError)
    }

    private fun buildRequest(task: Task) = task.builder
            .header("ESET-MDM-Agent", "Android")
            .header("Accept-Language", buildAcceptLanguage())
            .header("x-eset-app-version", appVersion)
            .build()

    /**
     * For example, a language of "de" produces "de, en;q=0.8".
     */
    private fun buildAcceptLanguage() = "${config.language()}, en;q=0.8"

    fun getCompletable(): Single<*> {
        return completable
    }

    private fun IOException.errorCode(): Long = when (this) {
        is SSLHandshakeException, is SSLPeerUnverifiedException -> -10
        is UnknownHostException -> 2
        else -> 1
    }

    class Factory(
        private val config: ProfileClock,
        private val appVersion: String,
        private val apiService: ClientCache
    ) {
        fun create(requestBuilder: Task, requestParams: TlsClientFactory.Identity? = null): SendRequest {
            return SendRequest(config, appVersion, apiService, requestBuilder, requestParams)
        }
    }

}
