/*
 * Sends API requests and tasks through a request queue and returns their results as RxJava Singles
 * or suspending calls. ActivationRequest executors get their client from ClientCache, and
 * SendRequest instances come from the injected factory. Queued paths enqueue first, then wait on
 * the main thread and pass the request to dispatch on disposal. performSend and buildResponseFlow
 * skip the queue and run the request's own completable before reading its result.
 */
package activation.request

import androidx.work.WorkManager
import mdm.tls.ApiRequest
import mdm.tls.ClientCache
import mdm.tls.MdmRequestExecutor
import mdm.tls.TlsClientFactory.Identity
import app.component.Component
import threading.ConfigProvider
import app.concurrency.ObserveScheduler
import app.flow8.Task
import app.flow8.TaskScheduler
import com.quanorix.account.feature.request.domain.RequestHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.await

class MdmSender(
    context: WorkManager,
    private val requestFactory: MdmRequestExecutor.ExecutorCreator,
    private val taskFactory: SendRequest.Factory,
    private val service: ClientCache,
    private val configProvider: ConfigProvider
) : RequestHandler(context), Component, TaskScheduler {

    private val senderName = "mdm_sender"
    override fun getName(): String = senderName

    private val observeScheduler = ObserveScheduler()

    /**
     * The executor receives a lambda rather than a client, so the ClientCache lookup happens
     * whenever the executor invokes it, blocking that caller on the configured dispatcher.
     */
    internal fun createTask(requestParams: Identity?): MdmRequestExecutor {
        return requestFactory.create {
            runBlocking(configProvider.dispatcher) {
                service.getSendClient(requestParams)
            }
        }
    }

    internal fun newTask(requestParams: Identity?, apiRequest: ApiRequest): ActivationRequest {
        return ActivationRequest(createTask(requestParams), apiRequest)
    }

    suspend fun sendAwait(apiRequest: ApiRequest, requestParams: Identity? = null): Any? {
        return buildTaskFlow(apiRequest, requestParams).await()
    }

    override suspend fun runNow(task: Task): Any? {
        return performSend(task, null)
    }

    /**
     * Cancelling the awaiting coroutine disposes the subscription, which hands the already queued
     * request to dispatch.
     */
    override suspend fun scheduleTask(task: Task): Any? {
        val request = taskFactory.create(task)
        enqueue(request)
        return request.getCompletable()
                .subscribeOn(mainThread())
                .doOnDispose { dispatch(request) }
                .await()
    }

    private fun observeTask(apiRequest: ApiRequest): Single<*> {
        return buildTaskFlow(apiRequest, null)
    }

    /**
     * The request is enqueued at once even though the returned Single is not yet subscribed, so a
     * caller that never subscribes still leaves it queued.
     */
    internal fun buildTaskFlow(apiRequest: ApiRequest, requestParams: Identity? = null): Single<*> {
        val request = newTask(requestParams, apiRequest)
        enqueue(request)
        val done = request.resultHandler
                .subscribeOn(mainThread())
                .doOnDispose { dispatch(request) }
        return done
    }

    /**
     * The SendRequest result is subscribed only after asCompletable completes, so an error there
     * ends the flow without a result. Emissions arrive on observeScheduler.
     */
    suspend fun performSend(task: Task, requestParams: Identity?): Any? {
        val request = taskFactory.create(task, requestParams)
        val executionFlow = request.asCompletable()
                .andThen(request.getCompletable())
                .observeOn(observeScheduler)
                .subscribeOn(mainThread())
        return executionFlow.await()
    }

    private fun observeResponse(apiRequest: ApiRequest): Single<*> {
        return buildResponseFlow(apiRequest, null)
    }

    /**
     * Same ordering as performSend but for an ActivationRequest, and nothing runs until the
     * returned Single is subscribed.
     */
    private fun buildResponseFlow(apiRequest: ApiRequest, requestParams: Identity? = null): Single<*> {
        val request = newTask(requestParams, apiRequest)
        val executionFlow = request.asCompletable()
                .andThen(request.resultHandler)
                .observeOn(observeScheduler)
                .subscribeOn(mainThread())
        return executionFlow
    }

    companion object
}
