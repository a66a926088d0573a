package subscription;

import cp0.p_2;

/** Exposes a source object. */
public interface StateProvider {
  /**
   * Kept distinct from getValue and getResult so this interface can be combined with the others.
   */
  p_2 getState();
}
