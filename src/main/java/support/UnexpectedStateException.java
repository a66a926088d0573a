package support;

/**
 * Unchecked, so callers need not declare it; the message is passed through unchanged.
 */
public final class UnexpectedStateException extends RuntimeException {

  /**
   * Creates exception with custom message.
   */
  public UnexpectedStateException(String message) {
    super(message);
  }
}
