package app.activation.commands;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import app.inject2.DependencyProvider;

import com.quanorix.framework.android.IAndroidApi;

import java.util.HashMap;
import java.util.Objects;

import app.dispatch2.CommandDispatcher;

import requests.CommandRequest;
import requests.RequestSource;

import app.mdm.ServerTaskScheduler;

import app.command4.PendingCommand;

/**
 * Pairs dispatched requests with results that arrive later through completeRequest, keyed by
 * request id. Whichever side comes first waits in its map: the caller's emitter in
 * pendingCallbacks or the result in pendingResults.
 */
public final class PendingResultRouter implements IAndroidApi {
    public final HashMap<String, SingleEmitter> pendingCallbacks;
    public final HashMap<String, PendingCommand.ExecutionResult> pendingResults;
    public final RouterDependencies dependencies;

    /**
     * Dispatches requests and delivers their results to the waiting callers.
     *
     * @param dependencies with access to the request dispatcher
     */
    public PendingResultRouter(
            final RouterDependencies dependencies
    ) {
        this.dependencies = Objects.requireNonNull(dependencies);
        pendingCallbacks = new HashMap<>();
        pendingResults = new HashMap<>();
    }

    public Single handleRequest(final PendingCommand.ComplexCommand complexCommand) {
        Objects.requireNonNull(complexCommand);

        // If no request source is registered for the key, nothing is dispatched and DoneResult is
        // returned.
        return dependencies.findSetting(
                complexCommand.getKey()
        ).flatMapSingle(
                (val) -> executeRequest(
                        new CommandRequest(
                                complexCommand.getKey(),
                                complexCommand.getText(),
                                complexCommand.getOptions()
                        ),
                        val
                )
        ).defaultIfEmpty(
                PendingCommand.ExecutionResult.DoneResult.INSTANCE
        );
    }

    public Single executeRequest(
            final CommandRequest request,
            final RequestSource requestSource
    ) {
        // The callback is registered only after dispatch completes. A result delivered in between
        // waits in pendingResults.
        return dependencies.dispatchRequest(request, requestSource)
                .andThen(Single.create(
                        (emitter) -> deliverResult(request, emitter)
                ));
    }

    private void deliverResult(
            final CommandRequest request,
            final SingleEmitter emitter
    ) {
        Objects.requireNonNull(emitter);
        registerCallback(request.getId(), emitter);
    }

    public void registerCallback(final String id, final SingleEmitter emitter) {
        // A result that arrived before the caller waited for it is delivered at once.
        final PendingCommand.ExecutionResult pendingResult = pendingResults.remove(id);

        if (pendingResult == null) {
            // A second caller with the same id replaces the earlier emitter, which then never
            // receives a result.
            pendingCallbacks.put(id, emitter);
        } else {
            emitter.onSuccess(pendingResult);
        }
    }

    /**
     * Completes a pending request with the given result.
     *
     * @param settingResult to be delivered to pending request
     */
    public void completeRequest(final CommandRequest settingResult) {
        Objects.requireNonNull(settingResult);
        final int code = settingResult.getResultCode();
        final PendingCommand.ExecutionResult result;

        // Code 0 maps to SkippedResult. Any other code, negative ones included, is kept in a
        // FailedResult.
        if (code == 0) {
            result = PendingCommand.ExecutionResult.SkippedResult.INSTANCE;
        } else {
            result = new PendingCommand.ExecutionResult.FailedResult(code);
        }

        final SingleEmitter emitter = pendingCallbacks.remove(settingResult.getId());

        if (emitter != null) {
            emitter.onSuccess(result);
        } else {
            // Kept until a caller registers for this id. A later result for the same id overwrites
            // it.
            pendingResults.put(settingResult.getId(), result);
        }
    }

    public static final class RouterDependencies implements DependencyProvider {
        /**
         * Looks up the request source registered under the given key.
         *
         * @param key of the requested setting
         * @return the request source, empty when none is registered
         */
        public Maybe<RequestSource> findSetting(final String key) {
            return observeDependency(ServerTaskScheduler.class)
                    .mapOptional(new SettingLookup(key));
        }

        /**
         * Dispatch request to registered request handler.
         *
         * @param request object to dispatch
         * @param requestSource source the request is dispatched for
         * @return completes once the request has been dispatched
         */
        public Completable dispatchRequest(
                final CommandRequest request,
                final RequestSource requestSource
        ) {
            // These getClass calls throw NullPointerException on a null request or source before
            // anything is dispatched.
            request.getClass();
            requestSource.getClass();
            return observeDependency(CommandDispatcher.class)
                    .map(new RequestMapper(requestSource, request))
                    .ignoreElement();
        }
    }
}
