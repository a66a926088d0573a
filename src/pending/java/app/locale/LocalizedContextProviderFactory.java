/*
 * Dagger factory that builds a LocalizedContextProvider from an application Context provider and a
 * LocaleManager provider, resolving both on each get() call and passing them to newInstance.
 */
package app.locale;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata names no scope, and get() builds a new LocalizedContextProvider on each call;
 * whether those instances share one LocaleManager depends on what managerProvider returns.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalizedContextProviderFactory implements Factory<LocalizedContextProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<LocaleManager> managerProvider;

  public LocalizedContextProviderFactory(Provider<Context> contextProvider,
      Provider<LocaleManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public LocalizedContextProvider get() {
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static LocalizedContextProviderFactory create(Provider<Context> contextProvider,
      Provider<LocaleManager> managerProvider) {
    return new LocalizedContextProviderFactory(contextProvider, managerProvider);
  }

  public static LocalizedContextProvider newInstance(Context context, LocaleManager manager) {
    return new LocalizedContextProvider(context, manager);
  }
}
