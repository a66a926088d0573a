package subscription;

import cp0.i_2;

/** Exposes a source object. */
public interface ValueProvider {
  /**
   * The method names differ across the three provider interfaces, so one class can implement all
   * of them.
   */
  i_2 getValue();
}
