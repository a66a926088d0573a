/*
 * Wraps an ActivationHandler as an Android ViewModel and forwards every ActivationHandler call to
 * it unchanged. Each method that takes arguments first rejects null ones with
 * Objects.requireNonNull, so the NullPointerException is thrown here before the delegate is
 * reached. getState and clear take no arguments and pass straight through.
 */
package app.settings2;

import androidx.lifecycle.ViewModel;

import java.util.Objects;

import kotlinx.coroutines.flow.StateFlow;
import app.reflect.ClassRef;
import app.rules2.ActivationHandler;
import navigation.NavigationCallback;
import navigation.Directions;
import navigation.NavigationState;

public final class DelegatingViewModel extends ViewModel implements ActivationHandler {
  /**
   * Receives every forwarded call; assigned once in the constructor and final.
   */
  public final ActivationHandler delegate;

  public DelegatingViewModel(ActivationHandler delegate) {
    // A null delegate fails construction at once, so no forwarding method has to check it later.
    Objects.requireNonNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public StateFlow getState() {
    return delegate.getState();
  }

  @Override
  public void dispatch(NavigationState state) {
    Objects.requireNonNull(state);
    delegate.dispatch(state);
  }

  @Override
  public void collect(ClassRef event) {
    Objects.requireNonNull(event);
    delegate.collect(event);
  }

  @Override
  public void collectWith(ClassRef event, NavigationCallback callback) {
    Objects.requireNonNull(event);
    Objects.requireNonNull(callback);
    delegate.collectWith(event, callback);
  }

  @Override
  public void handle(Directions result) {
    Objects.requireNonNull(result);
    delegate.handle(result);
  }

  @Override
  public void clear() {
    // Forwards to the delegate only; nothing in this wrapper is reset.
    delegate.clear();
  }

  @Override
  public void handleWith(Directions result, NavigationCallback callback) {
    Objects.requireNonNull(result);
    Objects.requireNonNull(callback);
    delegate.handleWith(result, callback);
  }
}
