/*
 * Supplies the platform CameraManager by taking a Context from the held provider and passing it to
 * PipeModule.provideCameraManager. The constructor and create() only record the provider. The
 * static provideCameraManager serves callers that already have a Context.
 */
package app.camera.di2;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Keeps no instance. Every get() asks the context provider and then the module again.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeContext")
@DaggerGenerated
public final class CameraManagerFactory implements Factory<CameraManager> {
    public final Provider contextProvider;

    public CameraManagerFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CameraManager get() {
        // The raw provider's value is cast to Context, so a provider yielding another type fails
        // with ClassCastException before the module is reached.
        return provideCameraManager((Context) contextProvider.get());
    }

    public static CameraManagerFactory create(Provider<Context> contextProvider) {
        return new CameraManagerFactory(contextProvider);
    }

    /**
     * Static form for a caller that already holds a Context.
     */
    public static CameraManager provideCameraManager(Context context) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException rather
        // than return it.
        return (CameraManager) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.provideCameraManager(context));
    }
}
