package subscription;

import io.reactivex.rxjava3.core.Observable;

/** Exposes a source object. */
public interface StateProvider {
  /**
   * Kept distinct from getValue and getResult so this interface can be combined with the others.
   */
  Observable getState();
}
