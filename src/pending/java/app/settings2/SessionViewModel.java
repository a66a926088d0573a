/*
 * ViewModel that forwards every ActivationHandler call to delegateB, rejecting null arguments with
 * Objects.requireNonNull before each call. The constructor takes an Executor, a Pipeline, a
 * DataSource and an ActivationHandler, in that order, requires all four to be non-null and keeps
 * them in final fields. getState and clear take no arguments and pass straight through to
 * delegateB.
 */
package app.settings2;

import androidx.lifecycle.ViewModel;

import java.util.Objects;

import app.data.DataSource;
import app.execution.Executor;
import kotlinx.coroutines.flow.StateFlow;
import app.pipeline2.Pipeline;
import app.reflect.ClassRef;
import app.rules2.ActivationHandler;
import navigation.NavigationCallback;
import navigation.Directions;
import navigation.NavigationState;

public final class SessionViewModel extends ViewModel implements DataSource, ActivationHandler {
  /**
   * The DataSource given as the third constructor argument.
   */
  public final DataSource delegateA;

  /**
   * Target of every ActivationHandler method below; the fourth constructor argument.
   */
  public final ActivationHandler delegateB;

  /**
   * Named dataSource but typed Executor; holds the first constructor argument.
   */
  public final Executor dataSource;

  /**
   * Named executor but typed Pipeline; holds the second constructor argument.
   */
  public final Pipeline executor;

  public SessionViewModel(Executor dataSource, Pipeline executor, DataSource delegateA,
      ActivationHandler delegateB) {
    // Checks run in the order delegateA, delegateB, Executor, Pipeline, so with several null
    // arguments the exception comes from the first in that order.
    Objects.requireNonNull(delegateA);
    Objects.requireNonNull(delegateB);
    this.delegateA = delegateA;
    this.delegateB = delegateB;
    Objects.requireNonNull(dataSource);
    this.dataSource = dataSource;
    Objects.requireNonNull(executor);
    this.executor = executor;
  }

  @Override
  public StateFlow getState() {
    return delegateB.getState();
  }

  @Override
  public void dispatch(NavigationState state) {
    Objects.requireNonNull(state);
    delegateB.dispatch(state);
  }

  @Override
  public void collect(ClassRef classRef) {
    Objects.requireNonNull(classRef);
    delegateB.collect(classRef);
  }

  @Override
  public void collectWith(ClassRef classRef, NavigationCallback callback) {
    Objects.requireNonNull(classRef);
    Objects.requireNonNull(callback);
    delegateB.collectWith(classRef, callback);
  }

  @Override
  public void handle(Directions result) {
    Objects.requireNonNull(result);
    delegateB.handle(result);
  }

  @Override
  public void clear() {
    delegateB.clear();
  }

  @Override
  public void handleWith(Directions result, NavigationCallback callback) {
    Objects.requireNonNull(result);
    Objects.requireNonNull(callback);
    delegateB.handleWith(result, callback);
  }
}
