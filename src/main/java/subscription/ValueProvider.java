package subscription;

import io.reactivex.rxjava3.core.Flowable;

/** Exposes a source object. */
public interface ValueProvider {
  /**
   * The method names differ across the three provider interfaces, so one class can implement all
   * of them.
   */
  Flowable getValue();
}
