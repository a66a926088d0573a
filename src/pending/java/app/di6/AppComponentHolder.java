/*
 * Holds the application Context, an ActiveStateObserver and a lazily resolved
 * PasswordLockController, and rejects null for any of them.
 */
package app.di6;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import state.active.ActiveStateObserver;

public final class AppComponentHolder {
  public final Context context;

  public final ActiveStateObserver activeStateObserver;

  /**
   * The controller is wrapped in dagger.Lazy, so it is not created until something calls get on
   * it.
   */
  public final dagger.Lazy<passwordprotection.PasswordLockController> passwordLockController;

  public AppComponentHolder(Context context, ActiveStateObserver activeStateObserver,
      dagger.Lazy<passwordprotection.PasswordLockController> passwordLockController) {
    // Each getClass call throws NullPointerException on null, which stops construction before any
    // field is set.
    context.getClass();
    activeStateObserver.getClass();
    passwordLockController.getClass();
    this.context = context;
    this.activeStateObserver = activeStateObserver;
    this.passwordLockController = passwordLockController;
  }

  // Kotlin companion object.
  public static final class Defaults {
    public Defaults(DefaultConstructorMarker unused) {
        this();
    }

    public Defaults() {
    }
  }

  public static final Defaults DEFAULTS = new Defaults((DefaultConstructorMarker)null);
}
