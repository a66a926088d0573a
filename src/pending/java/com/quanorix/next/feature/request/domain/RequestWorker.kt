/*
 * Background worker that drains one sender's request queue, choosing the sender and the queue mode
 * from the "sender" and "retry" input values. It first discards expired requests and collects the
 * rest. For each collected request it calls shouldRetry, which checks retryability and the retry
 * policy against the sender's RETRY queue. The request is then either handed back to the sender or
 * discarded. The work result is retry only when a retry run handed at least one request back, and
 * success otherwise.
 */
package com.quanorix.next.feature.request.domain

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.quanorix.commoncore.core.ecp.EcpRequestBase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.jvm.JvmSuppressWildcards
import unnamed.Request
import unnamed.RequestLogger
import unnamed.RequestQueue
import unnamed.RequestSender

/**
 * Processes the requests of the [RequestSender] selected by the worker's input data.
 *
 * Expired requests are discarded, the others are handed back to the sender for retry when
 * their retry policy allows it, and discarded otherwise.
 */
@HiltWorker
internal class RequestWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    @JvmSuppressWildcards
    @JvmField val senders: Map<String, RequestSender>
) : Worker(appContext, workerParams) {

    private val logger = RequestLogger(this::class.java)

    override fun doWork(): Result {
        val data = inputData

        val retry = data.getBoolean("retry", false)
        // A missing "sender" value, or a name with no entry in senders, throws
        // NullPointerException here.
        val sender = senders[data.getString("sender")]!!
        val requests = ArrayList<Request>()

        val queue =
            sender.requestQueue(if (retry) RequestSender.Mode.RETRY else RequestSender.Mode.STANDARD)

        while (queue.hasNext()) {
            val request = queue.next()

            if (isExpired(request)) {
                request.discard()
                continue
            }

            requests.add(request)
        }

        var retryFailed = false
        for (request in requests) {
            if (this.shouldRetry(
                    request,
                    sender.requestQueue(RequestSender.Mode.RETRY)
                )
            ) {
                // Stays false on standard runs. On a retry run with a RETRY_ALL request and a
                // DO_NOT_RETRY request, the first sets it true, so the work returns retry.
                retryFailed = retry
                sender.retry(request)
            } else {
                request.discard()
            }
        }

        return if (retryFailed) Result.retry() else Result.success()
    }

    private fun shouldRetry(request: Request, queue: RequestQueue): Boolean {
        var result = request.isRetryable

        if (result) {
            result = when (request.retryPolicy()) {
                EcpRequestBase.RequestRetryOption.DO_NOT_RETRY -> false
                EcpRequestBase.RequestRetryOption.RETRY_ALL, EcpRequestBase.RequestRetryOption.RETRY_LAST_ONLY -> true
                // Unique-only requests are retried just when the RETRY queue does not already hold
                // a duplicate of them.
                EcpRequestBase.RequestRetryOption.RETRY_ONLY_UNIQUE -> !queue.isDuplicate(request)
            }
        }

        return result
    }

    /**
     * Tells whether the request [isExpired].
     */
    @WorkerThread
    private fun isExpired(request: Request): Boolean {
        // Logger timing wraps the expiry check only for traced requests.
        if (request.isTraced) {
            logger.start()
        }
        val expired = request.isExpired
        if (request.isTraced) {
            logger.stop()
        }

        return expired
    }
}
