/*
 * Helpers that always throw IllegalStateException, one taking a message and one filling in a
 * default message.
 */
package app.util3;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CheckUtils {
   public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

   public static final Void fail(String message) {
      throw new IllegalStateException(message.toString());
   }

   /**
    * Bit 0 of defaultsMask set means the message was omitted, so the fixed text replaces whatever
    * was passed; e.g. mask 1 with a null message throws with the default text.
    */
   public static Void fail$default(String message, int defaultsMask, Object marker) {
      if ((defaultsMask & 1) != 0) {
         message = "should not be called";
      }

      return fail(message);
   }
}
