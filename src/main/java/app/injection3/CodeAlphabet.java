/*
 * Holds one shared set of look-alike characters as a static field; instances of the class carry no
 * state.
 */
package app.injection3;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CodeAlphabet {
   public static final app.injection3.CodeAlphabet.Companion Companion = new app.injection3.CodeAlphabet.Companion(null);
   // Characters that are easily mistaken for one another
   public static final Set confusableChars;

   static {
      // Elements are boxed Character values, so contains() only matches a char or Character, never
      // a String or an int code point.
      confusableChars = SetsKt.setOf(new Character[]{'0', 'O', 'I', 'l', '1'});
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
