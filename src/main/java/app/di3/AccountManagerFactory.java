/*
 * Supplies an AccountManager to Dagger by pairing a SystemServiceModule with a Context provider.
 * Each get() fetches a Context from the provider, hands it to the module's provideAccountManager,
 * and passes the result through checkNotNullFromProvides so a null is rejected instead of
 * injected.
 */
package app.di3;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier recorded here is the ApplicationContext one, so the Context this factory receives
 * is the one bound under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AccountManagerFactory implements dagger.internal.Factory<AccountManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public AccountManagerFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No instance is kept between calls: every get() asks the provider again and calls the module
   * again.
   */
  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  public static AccountManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new AccountManagerFactory(module, contextProvider);
  }

  public static AccountManager provideAccountManager(SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(context));
  }
}
