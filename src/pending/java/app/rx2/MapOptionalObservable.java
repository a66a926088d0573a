/*
 * Turns a Maybe into another Maybe by passing its success value through a mapper that returns an
 * Optional. A present Optional is emitted as a success, and an empty one ends the stream with
 * completion. Each subscriber gets its own MapOptionalObserver, which sits between the source and
 * the downstream. That observer forwards completion and errors unchanged and gives itself to the
 * downstream as its Disposable.
 */
package app.rx2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import java.util.Objects;
import java.util.Optional;

public final class MapOptionalObservable extends Maybe {
   public final Maybe source;
   public final Function mapper;

   public MapOptionalObservable(Maybe source, Function mapper) {
      super();
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public void subscribeActual(MaybeObserver observer) {
      // A new observer is made for each subscription; only the mapper is shared between them.
      this.source.subscribe(new MapOptionalObservable.MapOptionalObserver(observer, this.mapper));
   }

   public static final class MapOptionalObserver implements MaybeObserver, Disposable {
      public final MaybeObserver downstream;
      public final Function mapper;
      public Disposable upstream;

      @Override
      public void onComplete() {
         this.downstream.onComplete();
      }

      public MapOptionalObserver(MaybeObserver downstream, Function mapper) {
         super();
         this.downstream = downstream;
         this.mapper = mapper;
      }

      @Override
      public void dispose() {
         Disposable current = this.upstream;
         // The field is switched to DISPOSED before the old upstream is disposed, so isDisposed
         // reports true afterwards.
         this.upstream = io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
         current.dispose();
      }

      @Override
      public boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public void onSubscribe(Disposable d) {
         // validate refuses a second subscription while upstream is already set, disposing the
         // newcomer, so only the first onSubscribe is accepted.
         if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void onError(Throwable e) {
         this.downstream.onError(e);
      }

      @Override
      public void onSuccess(Object value) {
         Optional result;
         try {
            Object mapped = this.mapper.apply(value);
            // A null result from the mapper is thrown here and goes to onError like any other
            // exception from the mapper.
            Objects.requireNonNull(mapped, "The mapper returned a null item");
            result = (Optional) mapped;
         } catch (Throwable error) {
            // Fatal errors are rethrown rather than delivered downstream.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
            this.downstream.onError(error);
            return;
         }

         // An empty Optional maps to onComplete, so the Maybe ends without a value.
         if (result.isPresent()) {
            this.downstream.onSuccess(result.get());
         } else {
            this.downstream.onComplete();
         }
      }
   }
}
