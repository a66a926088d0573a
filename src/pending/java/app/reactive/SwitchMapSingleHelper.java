/*
 * Shortcut for sources that produce their value synchronously: a ThrowingSupplier's value is
 * fetched, mapped to a Maybe and subscribed directly. Returns false for any other source so the
 * caller subscribes normally.
 */
package app.reactive;

import providers.EditorState;
import providers.Maybe;

import exceptions.Exceptions;

import functional2.ThrowingSupplier;
import functional2.ValueFunction;

import helpers.EmptyDisposable;

import java.util.Objects;

import operators.Dispatcher;

public abstract class SwitchMapSingleHelper {
	public static boolean tryEmitScalar(Object value, ValueFunction mapper, EditorState observer) {
		if (value instanceof ThrowingSupplier) {
			Maybe maybe;
			try {
				Object u = ((ThrowingSupplier) value).get();
				// A null supplier value counts as empty, so the observer just completes.
				if (u != null) {
					Object v = mapper.apply(u);
					Objects.requireNonNull(v, "The mapper returned a null SingleSource");
					maybe = (Maybe) v;
				} else {
					maybe = null;
				}
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				EmptyDisposable.error(ex, observer);
				return true;
			}

			if (maybe == null) {
				EmptyDisposable.complete(observer);
			} else {
				// The mapped Maybe is subscribed with the observer wrapped by Dispatcher.wrap.
				maybe.subscribe(Dispatcher.wrap(observer));
			}

			return true;
		} else {
			return false;
		}
	}
}
