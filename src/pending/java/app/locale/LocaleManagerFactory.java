/*
 * Dagger factory that builds a LocaleManager from an application Context provider and a
 * LocaleRepository provider; get() resolves both providers and hands them to newInstance, which
 * calls the constructor.
 */
package app.locale;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope and ApplicationContext qualifier are recorded here only as metadata; get()
 * itself caches nothing and builds a new LocaleManager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocaleManagerFactory implements Factory<LocaleManager> {
  public final Provider<Context> contextProvider;

  public final Provider<LocaleRepository> repositoryProvider;

  public LocaleManagerFactory(Provider<Context> contextProvider,
      Provider<LocaleRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocaleManager get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static LocaleManagerFactory create(Provider<Context> contextProvider,
      Provider<LocaleRepository> repositoryProvider) {
    return new LocaleManagerFactory(contextProvider, repositoryProvider);
  }

  // Arguments go in the order LocaleManager's constructor declares them: context first, repository
  // second.
  public static LocaleManager newInstance(Context context, LocaleRepository repository) {
    return new LocaleManager(context, repository);
  }
}
