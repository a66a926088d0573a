package app.rx2;

import cp0.m_2;
import cp0.n_2;
import cp0.w_2;
import cp0.y_2;
import dp0.c_2;
import functional2.j_2;
import java.util.Objects;
import java.util.Optional;

/**
 * Adapts a w_2 source into an m_2. The value is mapped to an Optional; present is forwarded, empty
 * completes without a value.
 */
public final class MapOptionalSingle extends m_2 {
   public final w_2 source;
   public final j_2 mapper;

   public MapOptionalSingle(w_2 source, j_2 mapper) {
      super();
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public void t(n_2 observer) {
      this.source.a(new MapOptionalSingle.MapOptionalSingleObserver(observer, this.mapper));
   }

   public static final class MapOptionalSingleObserver implements y_2, c_2 {
      public final n_2 downstream;
      public final j_2 mapper;
      public c_2 upstream;

      public MapOptionalSingleObserver(n_2 downstream, j_2 mapper) {
         super();
         this.downstream = downstream;
         this.mapper = mapper;
      }

      @Override
      public void a() {
         c_2 current = this.upstream;
         // upstream is replaced by DISPOSED before the previous one is disposed.
         this.upstream = gp0.b_2.DISPOSED;
         current.a();
      }

      @Override
      public boolean d() {
         return this.upstream.d();
      }

      @Override
      public void c(c_2 d) {
         // downstream.c(this) runs only when the check passes, so downstream receives this wrapper
         // and never the raw upstream.
         if (gp0.b_2.x(this.upstream, d)) {
            this.upstream = d;
            this.downstream.c(this);
         }

      }

      @Override
      public void onError(Throwable e) {
         this.downstream.onError(e);
      }

      @Override
      public void b(Object value) {
         Optional result;
         try {
            Object mapped = this.mapper.apply(value);
            // A null from mapper is treated as an error. That error, or any exception the mapper
            // throws, goes to onError.
            Objects.requireNonNull(mapped, "The mapper returned a null item");
            result = (Optional) mapped;
         } catch (Throwable error) {
            ep0.b_2.b(error);
            this.downstream.onError(error);
            return;
         }

         if (result.isPresent()) {
            this.downstream.b(result.get());
         } else {
            this.downstream.onComplete();
         }
      }
   }
}
