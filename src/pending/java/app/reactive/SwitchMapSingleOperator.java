/*
 * Reactive switch-map: each item from the source Observable is mapped to a Maybe, and a new item
 * disposes the previous inner one. SwitchMapSingleObserver keeps the current
 * SwitchMapInnerObserver in an AtomicReference, and the shared INNER_DISPOSED sentinel blocks new
 * inners after termination. All emission goes through drain, where the AtomicInteger counts
 * pending requests so only one thread emits at a time. Errors collect in an ErrorCollector and
 * either end the stream at once or, with delayErrors, wait until the source is done and no inner
 * remains.
 */
package app.reactive;

import providers.Maybe;
import providers.Observable;
import providers.EditorState;
import providers.SingleValueObserver;

import disposables.Disposable;

import exceptions.Exceptions;

import functional2.ValueFunction;

import helpers.DisposableHelper;

import plugins.Plugins;

import util.ErrorCollector;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapSingleOperator extends Observable {
    public final Observable source;
    public final ValueFunction mapper;
    public final boolean delayErrors;

    public SwitchMapSingleOperator(Observable source, ValueFunction mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(EditorState observer) {
        // A source that is a ThrowingSupplier is handled synchronously by the helper; only for any
        // other source is the observer subscribed.
        if (!SwitchMapSingleHelper.tryEmitScalar(source, mapper, observer)) {
            source.subscribe(new SwitchMapSingleObserver(observer, mapper, delayErrors));
        }
    }

    public static final class SwitchMapSingleObserver extends AtomicInteger implements EditorState, Disposable {
        public final EditorState downstream;
        public final ValueFunction mapper;
        public final AtomicReference inner;
        public final boolean delayErrors;
        public final ErrorCollector errors;
        public volatile boolean cancelled;
        public volatile boolean done;
        public Disposable upstream;
        /**
         * Sentinel placed in inner once no new inner may start; it is never subscribed, since
         * onNext returns on seeing it and disposeInner skips it.
         */
        public static final SwitchMapInnerObserver INNER_DISPOSED = new SwitchMapInnerObserver(null);

        public SwitchMapSingleObserver(EditorState downstream, ValueFunction mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new ErrorCollector();
            this.inner = new AtomicReference();
        }

        /**
         * cancelled is set first so a running drain loop exits; then upstream and the current
         * inner are disposed and any collected error goes to terminateAndReport.
         */
        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            disposeInner();
            errors.terminateAndReport();
        }

        public void disposeInner() {
            // getAndSet both fetches the current inner for disposal and stops onNext from
            // installing another afterwards.
            SwitchMapInnerObserver inner = (SwitchMapInnerObserver)this.inner.getAndSet(INNER_DISPOSED);
            if (inner != null && inner != INNER_DISPOSED) {
                inner.dispose();
            }

        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate keeps only the first upstream; this observer is then handed downstream as
            // its Disposable.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }

        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        /**
         * The caller that raises the counter from 0 does the emitting; others only increment it
         * and leave. Example: drain runs with the counter at 1 and two more calls raise it to 3;
         * an empty pass subtracts 1, leaving 2, so the loop repeats, and the next empty pass
         * subtracts 2, reaching 0 and returning.
         */
        public void drain() {
            if (getAndIncrement() == 0) {
                EditorState a = downstream;
                ErrorCollector e = errors;
                AtomicReference inner = this.inner;
                int missed = 1;

                while(!cancelled) {
                    if (e.get() != null && !delayErrors) {
                        e.terminateConsumer(a);
                        return;
                    }

                    boolean d = done;
                    SwitchMapInnerObserver current = (SwitchMapInnerObserver)inner.get();
                    int sm = current == null ? 1 : 0;
                    if (d && sm != 0) {
                        e.terminateConsumer(a);
                        return;
                    }

                    // Nothing is emitted while no inner is installed or the current inner has no
                    // value yet.
                    if (sm != 0 || current.value == null) {
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        continue;
                    }

                    // Clearing the inner before emitting lets a later pass see done with no inner
                    // and complete; compareAndSet leaves a newer inner installed by onNext
                    // untouched.
                    inner.compareAndSet(current, null);
                    a.onNext(current.value);
                }
            }

        }

        public void innerError(SwitchMapInnerObserver inner, Throwable ex) {
            // Only the inner still installed counts; a stale inner that onNext has already
            // replaced has its error sent to Plugins.onError instead.
            if (this.inner.compareAndSet(inner, null)) {
                if (errors.tryAddThrowable(ex)) {
                    // Without delayErrors the first error cancels upstream and the inner
                    // immediately; with it, the error waits in the collector until drain sees done
                    // and no inner.
                    if (!delayErrors) {
                        upstream.dispose();
                        disposeInner();
                    }

                    drain();
                }

            } else {
                Plugins.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            // Source completion only marks done; drain completes downstream once no inner remains,
            // so a pending inner value is still delivered first.
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // The inner is disposed only when errors are not delayed; upstream has already ended,
            // so marking done lets drain finish.
            if (errors.tryAddThrowable(t)) {
                if (!delayErrors) {
                    disposeInner();
                }

                done = true;
                drain();
            }

        }

        @Override
        public void onNext(Object t) {
            // Disposes the previous inner's subscription before the new item is mapped.
            SwitchMapInnerObserver c = (SwitchMapInnerObserver)inner.get();
            if (c != null) {
                c.dispose();
            }

            Maybe ss;
            try {
                Object v = mapper.apply(t);
                Objects.requireNonNull(v, "The mapper returned a null " + "SingleSource");
                ss = (Maybe)v;
            } catch (Throwable ex) {
                // A failing mapper cancels the source, blocks new inners with the sentinel and
                // routes the error through onError like a source error.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                inner.getAndSet(INNER_DISPOSED);
                onError(ex);
                return;
            }

            SwitchMapInnerObserver nc = new SwitchMapInnerObserver(this);

            // The new inner is installed before it subscribes, so an immediate onSuccess finds it
            // current. The loop retries after concurrent changes such as innerError clearing the
            // reference, and gives up once the sentinel is present.
            while(true) {
                c = (SwitchMapInnerObserver)inner.get();
                if (c == INNER_DISPOSED) {
                    return;
                }

                if (inner.compareAndSet(c, nc)) {
                    ss.subscribe(nc);
                    return;
                }
            }
        }

        /**
         * Inner observer for one mapped Maybe: its AtomicReference holds its Disposable, and
         * value, once set by onSuccess, is what drain emits.
         */
        public static final class SwitchMapInnerObserver extends AtomicReference implements SingleValueObserver {
            public final SwitchMapSingleObserver parent;
            public volatile Object value;

            public SwitchMapInnerObserver(SwitchMapSingleObserver parent) {
                this.parent = parent;
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce keeps only the first Disposable.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(Object t) {
                value = t;
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }
        }
    }
}
