/*
 * Adapts StateConverter.convert to a Kotlin Function1 through one shared instance. invoke
 * delegates to apply, which casts its argument to State, so any other type throws
 * ClassCastException.
 */
package app.mapping;

import androidx.annotation.Nullable;

import app.classresolve.State;
import kotlin.jvm.functions.Function1;

/** Converts a {@link State} through {@link StateConverter}. */

public class StateMapper implements Function1 {

  public static final StateMapper INSTANCE = new StateMapper();

  @Override
  @Nullable
  public Object invoke(@Nullable Object value) {
    return apply(value);
  }

  @Nullable
  public Object apply(@Nullable Object value) {
    return StateConverter.convert((State) value);
  }

}
