/*
 * Reactive operator that waits for a Maybe's value, maps it to a stream source and relays that
 * stream's items, error and completion downstream. A single FlatMapPublisherObserver serves both
 * stages: it subscribes to the Maybe first and then to the mapped stream. Its AtomicReference
 * holds whichever upstream Disposable is current, replaced on each onSubscribe.
 */
package app.reactive;

import providers.EditorState;
import providers.Maybe;
import providers.Observable;
import providers.SingleValueObserver;
import providers.StreamSource;

import disposables.Disposable;

import exceptions.Exceptions;

import functional2.ValueFunction;

import helpers.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapPublisherOperator extends Observable {
	public final Maybe source;
	public final ValueFunction mapper;

	public FlatMapPublisherOperator(Maybe source, ValueFunction mapper) {
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	public void subscribeActual(EditorState observer) {
		// Downstream receives the observer as its Disposable before the source is subscribed, so
		// it can cancel before anything arrives.
		FlatMapPublisherObserver fe = new FlatMapPublisherObserver(observer, mapper);
		observer.onSubscribe(fe);
		source.subscribe(fe);
	}

	public static final class FlatMapPublisherObserver extends AtomicReference implements EditorState, SingleValueObserver, Disposable {
		public final EditorState downstream;
		public final ValueFunction mapper;

		public FlatMapPublisherObserver(EditorState downstream, ValueFunction mapper) {
			this.downstream = downstream;
			this.mapper = mapper;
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
			return DisposableHelper.isDisposed((Disposable) get());
		}

		@Override
		public void onSuccess(Object value) {
			StreamSource ss;
			try {
				// A mapper exception or a null result goes to downstream.onError; throwIfFatal
				// lets fatal errors escape instead.
				Object o = mapper.apply(value);
				Objects.requireNonNull(o, "The mapper returned a null Publisher");
				ss = (StreamSource) o;
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				downstream.onError(ex);
				return;
			}

			// If downstream disposed while the mapper ran, the mapped stream is never subscribed.
			if (!isDisposed()) {
				ss.subscribe(this);
			}
		}

		@Override
		public void onComplete() {
			downstream.onComplete();
		}

		@Override
		public void onError(Throwable throwable) {
			downstream.onError(throwable);
		}

		@Override
		public void onNext(Object value) {
			downstream.onNext(value);
		}
	}
}
