/*
 * Supplies a CacheHolder that GoogleAuthModule.provideSignInClient builds from an
 * ActivityStateMapper and a deferred AccountSyncService. get() fetches the mapper at once but
 * wraps optionsProvider in DoubleCheck.lazy. The service is therefore created only when that Lazy
 * is first read, and the Lazy then reuses it. A new Lazy is made on every get(), and a null result
 * from the module raises a NullPointerException.
 */
package app.di4;

import app.accountsync.AccountSyncService;
import app.accountsync.ActivityStateMapper;
import app.feature.model.CacheHolder;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ClientFactory implements Factory<CacheHolder> {
  public final GoogleAuthModule module;

  public final Provider<ActivityStateMapper> clientConfigProvider;

  // Never read directly; it is reached only through the Lazy built in get().
  public final Provider<AccountSyncService> optionsProvider;

  public ClientFactory(GoogleAuthModule module,
      Provider<ActivityStateMapper> clientConfigProvider,
      Provider<AccountSyncService> optionsProvider) {
    this.module = module;
    this.clientConfigProvider = clientConfigProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public CacheHolder get() {
    return provideClient(module, clientConfigProvider.get(), DoubleCheck.lazy(optionsProvider));
  }

  public static ClientFactory create(GoogleAuthModule module,
      Provider<ActivityStateMapper> clientConfigProvider, Provider<AccountSyncService> optionsProvider) {
    return new ClientFactory(module, clientConfigProvider, optionsProvider);
  }

  public static CacheHolder provideClient(GoogleAuthModule module,
      ActivityStateMapper clientConfig, Lazy<AccountSyncService> options) {
    return Preconditions.checkNotNullFromProvides(module.provideSignInClient(clientConfig, options));
  }
}
