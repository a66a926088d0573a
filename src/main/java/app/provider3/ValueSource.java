package app.provider3;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the value stored by {@link ValueHolder}.
 */
public interface ValueSource {
  /**
   * Read once by the ValueHolder constructor, which keeps the result.
   */
  Flow getSource();
}
