/*
 * Dagger factory that creates a MigratingPolicyStore from a Context, a PathProvider and a String.
 * get resolves the three providers on each call and passes them, in that order, to newInstance,
 * which forwards them to the store constructor.
 */
package app.policy.storage;

import android.content.Context;
import app.settings.store.PathProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Names the ApplicationContext and PackageName qualifiers that select the Context and String
 * bindings fed to this factory.
 */
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext",
        "com.quanorix.core.annotation.api.qualifier.PackageName"})
@ScopeMetadata
@DaggerGenerated
public final class MigratingPolicyStoreFactory implements Factory<MigratingPolicyStore> {
  public final Provider<Context> contextProvider;

  public final Provider<PathProvider> pathProviderProvider;

  public final Provider<String> prefixProvider;

  public MigratingPolicyStoreFactory(Provider<Context> contextProvider,
      Provider<PathProvider> pathProviderProvider, Provider<String> prefixProvider) {
    this.contextProvider = contextProvider;
    this.pathProviderProvider = pathProviderProvider;
    this.prefixProvider = prefixProvider;
  }

  @Override
  public MigratingPolicyStore get() {
    // Unscoped, so every call returns a new store instance.
    return newInstance(contextProvider.get(), pathProviderProvider.get(), prefixProvider.get());
  }

  public static MigratingPolicyStoreFactory create(Provider<Context> contextProvider,
      Provider<PathProvider> pathProviderProvider, Provider<String> prefixProvider) {
    return new MigratingPolicyStoreFactory(contextProvider, pathProviderProvider, prefixProvider);
  }

  public static MigratingPolicyStore newInstance(Context context, PathProvider pathProvider,
      String str) {
    return new MigratingPolicyStore(context, pathProvider, str);
  }
}
