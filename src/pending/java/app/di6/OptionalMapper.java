package app.di6;

import kotlin.jvm.functions.Function1;

// Maps a value and emits the result, or completes empty when the result is null.
public final class OptionalMapper implements fp0.j_2 {
   public final Function1 extraParams;

   public OptionalMapper(Function1 extraParams) {
      this.extraParams = extraParams;
   }

   @Override
   public final cp0.o_2 apply(Object v) {
      // A null input throws NullPointerException before extraParams is invoked, so the mapper
      // never sees null.
      v.getClass();
      Object mapped = this.extraParams.invoke(v);
      return mapped == null ? cp0.m_2.g() : cp0.m_2.m(mapped);
   }
}
