package app.hilt;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope and qualifier are metadata only; get() itself does not cache anything.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppStateStoreModule_Factory implements Factory<r7.i_2> {
  public final AppStateStoreModule module;

  public final Provider<Context> contextProvider;

  public AppStateStoreModule_Factory(AppStateStoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new store; the singleton scope must come from whoever wraps this factory.
   */
  @Override
  public r7.i_2 get() {
    return provideAppStateStore(module, contextProvider.get());
  }

  public static AppStateStoreModule_Factory create(AppStateStoreModule module,
      Provider<Context> contextProvider) {
    return new AppStateStoreModule_Factory(module, contextProvider);
  }

  public static r7.i_2 provideAppStateStore(AppStateStoreModule instance,
      Context context) {
    // The Context handed in is the application-qualified one, so no shorter-lived context is kept.
    return (r7.i_2) Preconditions.checkNotNullFromProvides(instance.provideAppStateStore(context));
  }
}
