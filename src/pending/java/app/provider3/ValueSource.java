package app.provider3;

import app.flow4.g_2;

/**
 * Supplies the value stored by {@link ValueHolder}.
 */
public interface ValueSource {
  /**
   * Read once by the ValueHolder constructor, which keeps the result.
   */
  g_2 getSource();
}
