/*
 * Dagger factory that builds a SessionConfig; get() resolves both providers on each call and
 * passes their results to newInstance, which calls the constructor.
 */
package app.session4;

import profile.ProfileSource;
import session.SessionStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionConfigFactory implements Factory<SessionConfig> {
  // Despite its name, storageProvider supplies the ProfileSource, which becomes SessionConfig's
  // first constructor argument and its preferences field.
  public final Provider<ProfileSource> storageProvider;

  // settingsProvider supplies the SessionStorage, which is stored as sessionStore.
  public final Provider<SessionStorage> settingsProvider;

  public SessionConfigFactory(Provider<ProfileSource> storageProvider,
      Provider<SessionStorage> settingsProvider) {
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionConfig get() {
    return newInstance(storageProvider.get(), settingsProvider.get());
  }

  public static SessionConfigFactory create(Provider<ProfileSource> storageProvider,
      Provider<SessionStorage> settingsProvider) {
    return new SessionConfigFactory(storageProvider, settingsProvider);
  }

  // Argument order must match the constructor: ProfileSource first, SessionStorage second.
  public static SessionConfig newInstance(ProfileSource storage, SessionStorage settings) {
    return new SessionConfig(storage, settings);
  }
}
