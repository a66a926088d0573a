/*
 * Adapts a store whose operations return RxJava types to Kotlin coroutines and Flow. Read yields a
 * Maybe, update a Completable and changes an Observable, and the default methods await or convert
 * these so Kotlin callers can suspend or collect instead of subscribing.
 */
package app.di6;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import kotlinx.coroutines.rx3.RxAwaitKt;
import kotlinx.coroutines.rx3.RxConvertKt;

public interface ReactiveStore {
    static Object awaitReadImpl(ReactiveStore store, Function1 block, Continuation continuation) {
        // An empty Maybe resumes the caller with null rather than failing.
        return RxAwaitKt.awaitSingleOrNull(store.read(block), continuation);
    }

    static Object awaitUpdateImpl(ReactiveStore store, Function1 block, Continuation continuation) {
        Object result = RxAwaitKt.await(store.update(block), continuation);
        // While the call is suspended, the marker must be passed back unchanged; once the update
        // completes, the result is replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    default Object awaitRead(Function1 block, Continuation continuation) {
        return awaitReadImpl(this, block, continuation);
    }

    default Object awaitUpdate(Function1 block, Continuation continuation) {
        return awaitUpdateImpl(this, block, continuation);
    }

    default Flow observe(Function1 block) {
        return RxConvertKt.asFlow(changes(block));
    }

    Maybe read(Function1 block);

    Observable changes(Function1 block);

    Completable update(Function1 block);
}
