/*
 * Produces a CameraQuirk under a Named qualifier from a camera id string and an a_2 value taken
 * from two providers. get() reads both and hands them to CameraProviders.INSTANCE, rejecting a
 * null result.
 */
package app.camera.di;

import androidx.camera.camera2.compat.quirk.a_2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.quirk.CameraQuirk;

/**
 * Marks the binding as carrying a javax.inject.Named qualifier, so consumers must request it with
 * that qualifier.
 */
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class CameraQuirkFactory implements Factory<CameraQuirk> {
  public final Provider idProvider;

  public final Provider quirkProvider;

  public CameraQuirkFactory(Provider idProvider, Provider quirkProvider) {
    this.idProvider = idProvider;
    this.quirkProvider = quirkProvider;
  }

  @Override
  public CameraQuirk get() {
    return provideCameraQuirk((String) idProvider.get(), (a_2) quirkProvider.get());
  }

  public static CameraQuirkFactory create(Provider<String> idProvider,
      Provider<a_2> quirkProvider) {
    return new CameraQuirkFactory(idProvider, quirkProvider);
  }

  public static CameraQuirk provideCameraQuirk(String id, a_2 quirkSettings) {
    // A null result from CameraProviders raises NullPointerException here rather than reaching the
    // injected consumer.
    return Preconditions.checkNotNullFromProvides(CameraProviders.INSTANCE.provideCameraQuirk(id, quirkSettings));
  }
}
