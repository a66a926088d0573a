/*
 * Gates native commands behind a one-time start and forwards credentials and environment
 * parameters once that start has succeeded. tryStart holds the object lock and moves state out of
 * NOT_STARTED exactly once, running the feature checks only in DEFAULT mode. It completes the
 * completion subject whenever it returns true. executeCommand calls tryStart before every native
 * call and returns code 1 with an empty reader when it refuses. setResult and putEnvironment store
 * values at any time but send them right away only in FINISHED.
 */
package app.command2;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import app.credentials3.Credentials;
import com.quanorix.framework.android.IAndroidApi;
import app.usb.ThreadUtils;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import execution.ExecutionMode;

import java.util.Map;

public class NativeCommandExecutor implements IAndroidApi {


    public final NativeFeatureChecker featureChecker;
    public final NativeEnvironmentParams environment;
    public final javax.inject.Provider dataProvider;
    public final ExecutionMode executionMode;
    public Credentials currentResult;
    public final io.reactivex.rxjava3.subjects.CompletableSubject completion = io.reactivex.rxjava3.subjects.CompletableSubject.create();
    public boolean checksPassed;

    /**
     * Volatile so isFinished can read it without the lock; every write happens inside synchronized
     * tryStart.
     */
    public volatile ExecutionState state = ExecutionState.NOT_STARTED;

    public static enum ExecutionState {
        NOT_STARTED,
          IN_PROGRESS,
          FINISHED,
          FAILED;

         ExecutionState() {
        }
    }

    public NativeCommandExecutor(NativeFeatureChecker userAuthProvider, NativeEnvironmentParams environment, javax.inject.Provider commandDataProvider, ExecutionMode mode) {
        this.featureChecker = userAuthProvider;
        this.environment = environment;
        this.dataProvider = commandDataProvider;
        this.executionMode = mode;
    }

    public Map getEnvironmentParams() {
        return this.environment.getMergedParams();
    }

    public boolean isFinished() {
        return ExecutionState.FINISHED == this.state;
    }

    public NativeCallResult executeCommand(NativeCallData data) {
        ParamReader paramReader = new ParamReader();
        int code = 1;

        // Unless checksPassed is true, only background threads may go on; other callers are logged
        // and get code 1.
        if (!this.checksPassed && !ThreadUtils.isBackgroundThread()) {
            Logger.asType(Type.VERBOSE).set("caller", data.getCommandID()).log(
                    "8a5752d6b918be227433422b3313f1cdf814b9cb7536965c08f5061716223491"
            );
        } else if (tryStart()) {
            data.getOnBeforeExecute().run();
            code = NativeCommandHandler.d(data.getCommandID(), data.getInputParams(), paramReader);
        }
        return new NativeCallResult(code, paramReader);
    }

    public final NativeCallResult runCommand(NativeCallData data) {
        return executeCommand(data);
    }

    public synchronized void setResult(final Credentials credentials) {
        // The value is stored even before FINISHED, so tryStart can send it once the checks end;
        // once FINISHED, it is sent at once on the single-thread scheduler.
        this.currentResult = credentials;
        if (isFinished()) {
            sendResult(credentials).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single()).subscribe();
        }
    }

    public final io.reactivex.rxjava3.core.SingleSource sendEnvironment(Map map) {
        return newRequestBuilder().putStringMap(1, 2, map).execute(700);
    }

    public void putEnvironment(final String str, final String str2) {
        this.environment.putParam(str, str2);
        // Before FINISHED the value is only stored; after that the whole merged map, not just this
        // pair, is rebuilt and sent.
        if (isFinished()) {
            io.reactivex.rxjava3.core.Single.fromCallable(this.environment::getMergedParams).flatMap(map -> sendEnvironment((Map) map)).subscribeOn(
                    io.reactivex.rxjava3.schedulers.Schedulers.single()).subscribe();
        }
    }


    public void putEnvironmentFlag(final String str, final boolean z) {
        putEnvironment(str, z ? "1" : "0");
    }

    public CommandRunner getData() {
        return (CommandRunner) this.dataProvider.get();
    }

    public EditorState newRequestBuilder() {
        return new EditorState(this);
    }

    public io.reactivex.rxjava3.core.Completable getCompletion() {
        return this.completion;
    }

    public io.reactivex.rxjava3.core.Single executeAsync(final NativeCallData data) {
        // Deferred: nothing runs until subscription, and each subscription runs the command again.
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> runCommand(data));
    }

    public final io.reactivex.rxjava3.core.Completable sendResult(final Credentials aResult) {
        io.reactivex.rxjava3.core.Completable fallback = io.reactivex.rxjava3.core.Completable.never();
        // A null result yields a Completable that never terminates, so when tryStart sends a
        // result that was never set, nothing is sent.
        if (aResult != null) {
            return newRequestBuilder().putString(4, aResult.getUsername()).putString(
                    5, aResult.getPassword()).execute(650).u(
                    (Object obj) -> io.reactivex.rxjava3.core.Completable.complete());
        }
        return fallback;
    }

    public synchronized boolean tryStart() {
        boolean result = false;
        if (ExecutionState.NOT_STARTED == this.state) {
            if (ExecutionMode.DEFAULT == this.executionMode) {
                this.state = ExecutionState.IN_PROGRESS;
                result = this.featureChecker.checkFeatures();
                // FAILED is terminal: later tryStart calls return false without checking again.
                this.state = result ? ExecutionState.FINISHED : ExecutionState.FAILED;
                this.sendResult(this.currentResult).subscribe();
            } else {
                this.state = ExecutionState.FAILED;
                Logger.asType(Type.VERBOSE).set("mode", this.executionMode).log(
                        "d06f1721e1f9265a04e45f009470cfa614394c01ce46451ea49efcae0dfe8e8a");
            }
        } else {
            // The gate is already past NOT_STARTED, so any state but FAILED counts as open and
            // later calls skip the checks.
            if (this.state != ExecutionState.FAILED) {
                result = true;
            }
        }
        if (result) {
            // CompletableSubject keeps only the first completion, so for waiters the repeat calls
            // have no effect.
            this.completion.onComplete();
        }
        return result;
    }
}
