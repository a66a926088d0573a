/*
 * An IllegalStateException subtype that adds only a constructor taking a message.
 */
package app.buffer;

public final class CacheStateException extends IllegalStateException {
   public CacheStateException(String message) {
      super(message);
   }
}
