/*
 * Produces a Vibrator for injection. get() takes the application Context from the stored provider
 * and passes it to provideVibrator, which asks SystemServiceModule for the Vibrator and rejects
 * null. Because nothing is stored between calls, every get() repeats the module lookup.
 */
package app.di3;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VibratorFactory implements Factory<Vibrator> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public VibratorFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(component, contextProvider.get());
  }

  public static VibratorFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new VibratorFactory(component, contextProvider);
  }

  public static Vibrator provideVibrator(SystemServiceModule instance, Context context) {
    // Dagger's provides check throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVibrator(context));
  }
}
