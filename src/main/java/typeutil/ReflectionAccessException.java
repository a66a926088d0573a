package typeutil;

/**
 * Exception wrapping an {@link IllegalAccessException} raised by a reflection call.
 */
public final class ReflectionAccessException extends Exception {

  /**
   * The wrapped exception becomes the cause and can be read back with getCause().
   */
  public ReflectionAccessException(IllegalAccessException exception) {
    super(exception);
  }
}
