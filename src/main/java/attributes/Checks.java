/*
 * Throws an IllegalStateException whose message is the given text followed by the value.
 */
package attributes;

public final class Checks {
   public static void fail(String message, Object value) {
      throw new IllegalStateException(message + value);
   }
}
