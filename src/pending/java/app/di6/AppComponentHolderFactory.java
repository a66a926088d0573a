/*
 * Dagger factory for AppComponentHolder that pulls the application Context and the
 * ActiveStateObserver from providers, and wraps the PasswordLockController provider in a lazy
 * handle. The static create and newInstance methods let generated component code build the factory
 * or the holder directly.
 */
package app.di6;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import state.active.ActiveStateObserver;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponentHolderFactory implements Factory<AppComponentHolder> {
  public final Provider contextProvider;

  public final Provider activeStateObserverProvider;

  public final Provider passwordLockControllerProvider;

  public AppComponentHolderFactory(Provider contextProvider,
      Provider activeStateObserverProvider, Provider passwordLockControllerProvider) {
    this.contextProvider = contextProvider;
    this.activeStateObserverProvider = activeStateObserverProvider;
    this.passwordLockControllerProvider = passwordLockControllerProvider;
  }

  @Override
  public AppComponentHolder get() {
    // Context and observer are resolved eagerly on every get; DoubleCheck.lazy memoizes the lock
    // controller, so for each holder it is created at most once, on the first get of the handle,
    // and the same instance is returned after that.
    return newInstance((Context) contextProvider.get(), (ActiveStateObserver) activeStateObserverProvider.get(), DoubleCheck.lazy(passwordLockControllerProvider));
  }

  public static AppComponentHolderFactory create(Provider<Context> contextProvider,
      Provider<ActiveStateObserver> activeStateObserverProvider,
      Provider<passwordprotection.PasswordLockController> passwordLockControllerProvider) {
    // A new factory is made on each call; the providers are stored as given and are only queried
    // when get runs.
    return new AppComponentHolderFactory(contextProvider, activeStateObserverProvider, passwordLockControllerProvider);
  }

  public static AppComponentHolder newInstance(Context context,
      ActiveStateObserver activeStateObserver,
      dagger.Lazy<passwordprotection.PasswordLockController> passwordLockController) {
    return new AppComponentHolder(context, activeStateObserver, passwordLockController);
  }
}
