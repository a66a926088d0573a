package app.checks2;

import androidx.annotation.NonNull;

import app.actioncontext.ActionContext;
import app.actiontypes.ActionGuard;
import app.actiontypes.ActionType;
import app.classresolve.ActionTarget;
import app.classresolve.Feature;

/**
 * Утилиты для проверки {@link ActionType} по связке {@code (action, context, feature)}.
 *
 * <p>Any action other than {@link ActionType.Kind#ALLOWED} is denied through the guard.
 */
public abstract class ActionChecks {

  /**
   * Denies through {@code scope} unless the action is allowed.
   */
  public static void requireAllowed(
          @NonNull ActionType action,
          @NonNull ActionGuard scope,
          @NonNull Feature feature,
          @NonNull ActionContext ctx
  ) {
    // Compared with ==, so only that exact ALLOWED instance returns early.
    if (action == ActionType.Kind.ALLOWED) {
      return;
    }
    // Every other action reaches deny on the guard.
    scope.deny();
  }

  /**
   * Convenience overload: check by Source name.
   */
  public static void requireNamed(
          @NonNull ActionType action,
          @NonNull ActionGuard scope,
          @NonNull ActionTarget target,
          @NonNull ActionContext ctx
  ) {
    // Reads the source name before delegating, so target.getSource() must return non-null.
    requireNamedAction(action, scope, target.getSource().getName(), ctx.getName());
  }

  /**
   * Same allow/deny rule as requireAllowed, taking plain names instead.
   */
  public static void requireNamedAction(@NonNull ActionType action, @NonNull ActionGuard scope,
                                        @NonNull String name,
                                        @NonNull String ctx) {
    if (action == ActionType.Kind.ALLOWED) {
      return;
    }
    scope.deny();
  }
}
