/*
 * Supplies an AudioManager to the dependency graph. get() draws the application Context from the
 * stored provider and passes it, with the stored SystemServiceModule, to the static
 * provideAudioManager, which asks the module for the manager. Each call runs the full lookup again
 * because this factory keeps no result.
 */
package app.di3;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AudioManagerFactory implements Factory<AudioManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public AudioManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(component, contextProvider.get());
  }

  public static AudioManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new AudioManagerFactory(component, contextProvider);
  }

  public static AudioManager provideAudioManager(SystemServiceModule instance, Context context) {
    // Dagger's provides check turns a null manager into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioManager(context));
  }
}
