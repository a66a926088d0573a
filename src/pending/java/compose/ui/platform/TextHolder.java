package compose.ui.platform;

import compose.ui.platform.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a text value that must be set before it is read, plus a two-slot range buffer.
 */
public abstract class TextHolder implements g_2 {

   public final int[] buffer = new int[2];

   public String text;

   // Reuses one buffer; a negative or empty range gives null.
   public final int[] rangeOf(int start, int end) {
      if (start < 0 || end < 0 || start == end) {
         return null;
      }
      // The same array is returned on every call, so a caller must copy it before the next call. A
      // reversed range such as (5, 2) is not rejected and gives [5, 2].
      buffer[0] = start;
      buffer[1] = end;
      return buffer;
   }

   public final String getText() {
      String str = this.text;
      if (str != null) {
         return str;
      }
      // Reading before any setText or updateText call throws UninitializedPropertyAccessException.
      Intrinsics.throwUninitializedPropertyAccessException("text");
      return null;
   }

   /**
    * setText can be overridden, while updateText is final and only stores the value.
    */
   public void setText(String text) {
      updateText(text);
   }

   public final void updateText(String text) {
      this.text = text;
   }
}
