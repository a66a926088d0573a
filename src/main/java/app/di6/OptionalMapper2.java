package app.di6;

import kotlin.jvm.functions.Function1;

// Maps a value and emits the result, or completes empty when the result is null.
public final class OptionalMapper2 implements io.reactivex.rxjava3.functions.Function {
   public final Function1 extraParams;

   public OptionalMapper2(Function1 extraParams) {
      this.extraParams = extraParams;
   }

   @Override
   public final io.reactivex.rxjava3.core.MaybeSource apply(Object v) {
      // A null input throws NullPointerException before extraParams is invoked, so the mapper
      // never sees null.
      v.getClass();
      Object mapped = this.extraParams.invoke(v);
      return mapped == null ? io.reactivex.rxjava3.core.Maybe.empty() : io.reactivex.rxjava3.core.Maybe.just(mapped);
   }
}
