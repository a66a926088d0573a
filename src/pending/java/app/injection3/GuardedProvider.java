/*
 * Declares a class built from a Guard, plus a stateless companion instance created once when the
 * class loads.
 */
package app.injection3;

import security.Guard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GuardedProvider {
   /**
    * The companion carries no state.
    */
   public static final app.injection3.GuardedProvider.Companion Companion = new app.injection3.GuardedProvider.Companion(null);

   public GuardedProvider(Guard guard) {
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The marker argument is ignored; this simply delegates to the no-argument constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
