/*
 * Supplies a QuirkRegistry by taking an a_2 from the stored provider and passing it to
 * CameraProviders.INSTANCE.provideQuirkSettings. get() does the cast and the static method does
 * the null check, so every get() call reads the provider and calls the provider method again.
 */
package app.camera.di;

import androidx.camera.camera2.compat.quirk.a_2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.quirk.QuirkRegistry;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class QuirkSettingsFactory implements Factory<QuirkRegistry> {
  public final Provider quirkProvider;

  public QuirkSettingsFactory(Provider quirkProvider) {
    this.quirkProvider = quirkProvider;
  }

  @Override
  public QuirkRegistry get() {
    // quirkProvider must yield an a_2, or this cast throws ClassCastException.
    return provideQuirkSettings((a_2) quirkProvider.get());
  }

  public static QuirkSettingsFactory create(Provider<a_2> quirkProvider) {
    return new QuirkSettingsFactory(quirkProvider);
  }

  /**
   * Any null returned by CameraProviders makes checkNotNullFromProvides throw NullPointerException
   * instead of injecting null.
   */
  public static QuirkRegistry provideQuirkSettings(a_2 quirkSettings) {
    return Preconditions.checkNotNullFromProvides(CameraProviders.INSTANCE.provideQuirkSettings(quirkSettings));
  }
}
