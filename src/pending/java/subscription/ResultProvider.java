package subscription;

import cp0.m_2;

/** Exposes a source object. */
public interface ResultProvider {
  /**
   * Kept distinct from getValue and getState so this interface can be combined with the others.
   */
  m_2 getResult();
}
