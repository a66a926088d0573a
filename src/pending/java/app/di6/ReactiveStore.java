package app.di6;

import coroutineintrinsics.IntrinsicsKotlin;

import kotlin.coroutines.Continuation;

import app.flow4.Flow;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Completable;
import providers.Maybe;
import providers.Observable;

import rxcoroutines.RxAwait;
import rxcoroutines.RxFlows;

public interface ReactiveStore {
    /**
     * The returned value is either the block's result or the coroutine suspension marker.
     */
    static Object awaitReadImpl(ReactiveStore store, Function1 block, Continuation continuation) {
        return RxAwait.await(store.read(block), continuation);
    }

    /**
     * The suspension marker must be passed back unchanged so the caller resumes later. Only a
     * completed await is mapped to Unit.
     */
    static Object awaitUpdateImpl(ReactiveStore store, Function1 block, Continuation continuation) {
        Object result = RxAwait.awaitCompletion(store.update(block), continuation);
        if (result == IntrinsicsKotlin.getCOROUTINE_SUSPENDED()) {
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

    /**
     * Each collection of the flow subscribes to changes(block) again.
     */
    default Flow observe(Function1 block) {
        return RxFlows.asFlow(changes(block));
    }

    Maybe read(Function1 block);

    Observable changes(Function1 block);

    Completable update(Function1 block);
}
