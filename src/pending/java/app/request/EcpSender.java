/*
 * Sends account requests and scheduled tasks as Rx pipelines subscribed on a background scheduler.
 * enqueueRequest, sendAsync and scheduleTask wrap the work, register the wrapper and unregister it
 * when the pipeline ends; the latter two suspend on the result through a coroutine continuation.
 * sendRequestWithRetry and runNow instead build and send a fresh wrapper on each attempt, retry
 * failures up to three times a second apart, and deliver results on this sender's own scheduler.
 */
package app.request;

import io.reactivex.rxjava3.core.Single;

import androidx.work.WorkManager;
import app.flow8.Task;
import app.flow8.TaskScheduler;
import com.quanorix.framework.android.IAndroidApi;
import app.schedulers.MainScheduler;
import app.coroutines.Continuation;
import app.scheduling.Scheduler;
import app.interop.CoroutineUtils;
import app.request.Listener;
import threading.ConfigProvider;
import retry.ApiClient;
import app.api.ApiRequest;
import app.runtime.ConstructorMarker;

import com.quanorix.account.feature.request.domain.RequestSender;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Sender for account requests.
 */
public final class EcpSender extends RequestSender implements IAndroidApi, TaskScheduler {

    public static final Companion Companion = new Companion(null);

    @NotNull
    public final RequestHandler xmpp;

    @NotNull
    public final RetryRequest.RetryRequestBuilder responseFactory;

    @NotNull
    public final ConfigProvider configuration;

    @NotNull
    public final javax.inject.Provider stateProvider;

    public final String senderName;

    /**
     * Used by observeOn in the retrying paths, so their results arrive on this instance's
     * scheduler.
     */
    public final Scheduler scheduler = new Scheduler();

    @Inject
    public EcpSender(
            @NotNull WorkManager contextHelper,
            @NotNull RequestHandler xmpp,
            @NotNull RetryRequest.RetryRequestBuilder responseFactory,
            @NotNull ConfigProvider configuration,
            @NotNull javax.inject.Provider stateProvider) {

        super(contextHelper);
        this.xmpp = xmpp;
        this.responseFactory = responseFactory;
        this.configuration = configuration;
        this.stateProvider = stateProvider;
        senderName = "ecp_sender";
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    /**
     * Each retry resubscribes to the upstream Single; with maxRetries 3 there are at most four
     * attempts, spaced retryInterval milliseconds apart.
     */
    public final Single withRetry(
            @NotNull Single single,
            int maxRetries,
            long retryInterval) {
        return single.retryWhen(new RetryOnError(maxRetries, retryInterval));
    }

    public final Single enqueueRequest(AccountRequest request) {
        SessionRequest sessionRequest = new SessionRequest(xmpp, request);
        register(sessionRequest);

        // Only the publisher is subscribed here, send is not called; doFinally unregisters once
        // the pipeline succeeds, fails or is disposed.
        return sessionRequest.getPublisher()
                .subscribeOn(MainScheduler.background())
                .doFinally(() -> unregister(sessionRequest));
    }

    public final Object sendAsync(ApiRequest apiRequest, Continuation continuation) {
        Object companion = AccountRetryRequest.Companion;
        ConfigProvider appPreferences = this.configuration;
        // The ApiClient is taken from the provider on every call rather than once at construction.
        Object obj = this.stateProvider.get();
        AccountRetryRequest accountRetryRequest = new AccountRetryRequest(apiRequest, appPreferences, (ApiClient) obj);
        register(accountRetryRequest);

        Single single = accountRetryRequest.getResultSubject()
                .subscribeOn(MainScheduler.background())
                .doFinally(() -> unregister(accountRetryRequest));

        return CoroutineUtils.await(single, continuation);
    }

    public final Single sendRequestWithRetry(AccountRequest request) {
        // defer makes every attempt create a new SessionRequest and call send again before waiting
        // on its publisher; these wrappers are never registered.
        return withRetry(Single.defer(() -> {
            SessionRequest sessionRequest = new SessionRequest(xmpp, request);
            return sessionRequest.send()
                    .andThen(sessionRequest.getPublisher());
        }), 3, 1000L).observeOn(scheduler)
                .subscribeOn(MainScheduler.background());
    }

    @Override
    public Object scheduleTask(@NotNull Task task, Continuation continuation) {
        RetryRequest retryRequest = responseFactory.create(task);
        register(retryRequest);

        Single single = retryRequest.getPublisher()
                .subscribeOn(MainScheduler.background())
                .doFinally(() -> unregister(retryRequest));
        return CoroutineUtils.await(single, continuation);
    }

    @Override
    public Object runNow(@NotNull Task task, Continuation continuation) {
        // Same retry shape as sendRequestWithRetry, with a new RetryRequest from responseFactory
        // per attempt, awaited through the continuation.
        return CoroutineUtils.await(withRetry(Single.defer(() -> {
            RetryRequest retryRequest = responseFactory.create(task);
            return retryRequest.send()
                    .andThen(retryRequest.getPublisher());
        }), 3, 1000L)
                .observeOn(scheduler)
                .subscribeOn(MainScheduler.background()), continuation);
    }

    @Override
    public Object run(@NotNull Task task, @NotNull Listener listener, Continuation continuation) {
        // Delegates to the default implementation in TaskScheduler.
        return TaskScheduler.super.run(task, listener, continuation);
    }

    /**
     * Empty holder; the ConstructorMarker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
