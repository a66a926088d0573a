package subscription;

import io.reactivex.rxjava3.core.Maybe;

/** Exposes a source object. */
public interface ResultProvider {
  /**
   * Kept distinct from getValue and getState so this interface can be combined with the others.
   */
  Maybe getResult();
}
