/*
 * Adapts the executor's Completable to a Kotlin suspend-style call: resolve awaits that completion
 * through the caller's continuation.
 */
package app.environment;

import app.command2.NativeCommandExecutor;
import app.license4.LicenseResolver;

import io.reactivex.rxjava3.core.Completable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import await.CoroutineUtils;

public final class ActionWrapper implements LicenseResolver {
    public final NativeCommandExecutor executor;

    public ActionWrapper(NativeCommandExecutor nativeCommandExecutor) {
        this.executor = nativeCommandExecutor;
    }

    @Override
    public Object resolve(Continuation continuation) {
        Completable completion = this.executor.getCompletion();
        Object await = CoroutineUtils.await(completion, continuation);
        // The suspension marker must be passed up unchanged so the caller suspends; any other
        // result means the Completable already finished, which is reported as Unit.
        return await == CoroutineSingletons.getCOROUTINE_SUSPENDED() ? await : Unit.INSTANCE;
    }
}
