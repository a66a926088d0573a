/*
 * Reactive operator that runs a completion-only source first and, once it completes, subscribes to
 * a follow-up stream whose items, error and completion are relayed downstream. A single
 * FlatMapSingleObserver handles both stages and keeps the current upstream Disposable in its
 * AtomicReference. Its next field doubles as the stage marker.
 */
package app.reactive;

import providers.CompletionObserver;
import providers.CompletionSource;
import providers.EditorState;
import providers.Observable;
import providers.StreamSource;

import disposables.Disposable;

import helpers.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleOperator extends Observable {
    public final CompletionSource source;
    public final StreamSource next;

    public FlatMapSingleOperator(CompletionSource source, StreamSource next) {
        this.source = source;
        this.next = next;
    }

    @Override
    public void subscribeActual(EditorState observer) {
        FlatMapSingleObserver fo = new FlatMapSingleObserver(observer, next);
        observer.onSubscribe(fo);
        source.subscribe(fo);
    }

    public static final class FlatMapSingleObserver extends AtomicReference implements EditorState, CompletionObserver, Disposable {
        public final EditorState downstream;
        public StreamSource next;

        public FlatMapSingleObserver(EditorState downstream, StreamSource next) {
            this.downstream = downstream;
            this.next = next;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable)get());
        }

        @Override
        public void onComplete() {
            // The first completion comes from the completion source. Clearing next before
            // subscribing makes the stream's own later completion reach downstream.onComplete
            // instead of subscribing again; if next was null from the start, downstream completes
            // at once.
            StreamSource n = next;
            if (n != null) {
                next = null;
                n.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors from either stage go straight downstream.
            downstream.onError(throwable);
        }

        @Override
        public void onNext(Object value) {
            downstream.onNext(value);
        }

    }
}
